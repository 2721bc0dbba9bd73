package app.adapters

import app.api.adapters.ErrorInvalidInput
import app.api.adapters.ErrorInvalidInputAdapter
import app.graphql.queries.UpdatePasswordMutation.ChangePassword
import app.graphql.queries.UpdatePasswordMutation.OnChangePasswordPayload

/**
 * Polymorphic adapter for the change-password result: __typename selects the success payload or
 * the invalid-input error.
 */
object ChangePasswordPayloadAdapter : J4.a_2<ChangePassword> {
  val fieldNames = listOf("__typename")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): ChangePassword {
    val __adapterContext = customScalarAdapters.b
    val __typename = customScalarAdapters.a
    var typename: String? = null
    while (true) {
      when (reader.n1(fieldNames)) {
        0 -> typename = J4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename no type check can run, so this fails hard rather than reporting a missing
    // field.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    var onChangePasswordPayload: OnChangePasswordPayload? = null

    if (J4.k_2.b(J4.k_2.c("ChangePasswordPayload"), __typename, typename, __adapterContext)) {
      // Rewinds so the payload adapter reads from the start of the object, past the already read
      // __typename.
      reader.K()
      onChangePasswordPayload = ActiveUserPayloadAdapter.fromJson(reader, customScalarAdapters)
    }

    var errorInvalidInput: ErrorInvalidInput? = null

    // A separate check; a matching type fills this in regardless of the previous branch.
    if (J4.k_2.b(J4.k_2.c("APIErrorInvalidInput"), __typename, typename, __adapterContext)) {
      reader.K()
      errorInvalidInput = ErrorInvalidInputAdapter.fromJson(reader,
          customScalarAdapters)
    }

    return ChangePassword(typename, onChangePasswordPayload, errorInvalidInput)
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: ChangePassword,
  ) {
    writer.u1("__typename")
    J4.b_2.a.a(writer, customScalarAdapters, value.typename)
    // Only non-null fragments are written, after __typename.
    val onChangePasswordPayload = value.onChangePasswordPayload
    if (onChangePasswordPayload != null) {
      ActiveUserPayloadAdapter.toJson(writer, customScalarAdapters, onChangePasswordPayload)
    }

    val errorInvalidInput = value.errorInvalidInput
    if (errorInvalidInput != null) {
      ErrorInvalidInputAdapter.toJson(writer, customScalarAdapters, errorInvalidInput)
    }
  }
}
