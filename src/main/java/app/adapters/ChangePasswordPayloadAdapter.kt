/*
 * Decodes the password-change result by its __typename into up to two branches.
 * ChangePasswordPayload fills onChangePasswordPayload through ActiveUserPayloadAdapter, and
 * APIErrorInvalidInput fills errorInvalidInput through ErrorInvalidInputAdapter. Each branch
 * re-reads the same object after a rewind, and toJson writes __typename and lets every non-null
 * branch add its fields.
 */
package app.adapters

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import app.api.adapters.ErrorInvalidInput
import app.api.adapters.ErrorInvalidInputAdapter
import app.graphql.queries.UpdatePasswordMutation.ChangePassword
import app.graphql.queries.UpdatePasswordMutation.OnChangePasswordPayload

object ChangePasswordPayloadAdapter : Adapter<ChangePassword> {
  val fieldNames = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangePassword {
    val deferredFragmentIdentifiers = customScalarAdapters.deferredFragmentIdentifiers
    val falseVariables = customScalarAdapters.falseVariables
    var typename: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a __typename no branch can be chosen, so the read stops with IllegalStateException.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    var onChangePasswordPayload: OnChangePasswordPayload? = null

    // The two type checks are independent. For example, a typename of APIErrorInvalidInput fails
    // this check and passes the next, leaving onChangePasswordPayload null, while a typename
    // matching neither leaves both branches null.
    if (possibleTypes("ChangePasswordPayload").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      // The scan above consumed the object up to its end, so rewind goes back to its start and the
      // branch adapter sees every field.
      reader.rewind()
      onChangePasswordPayload = ActiveUserPayloadAdapter.fromJson(reader, customScalarAdapters)
    }

    var errorInvalidInput: ErrorInvalidInput? = null

    if (possibleTypes("APIErrorInvalidInput").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      reader.rewind()
      errorInvalidInput = ErrorInvalidInputAdapter.fromJson(reader,
          customScalarAdapters)
    }

    return ChangePassword(typename, onChangePasswordPayload, errorInvalidInput)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChangePassword,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    val onChangePasswordPayload = value.onChangePasswordPayload
    // Branch fields are written without a name of their own, so they land beside __typename in one
    // JSON object.
    if (onChangePasswordPayload != null) {
      ActiveUserPayloadAdapter.toJson(writer, customScalarAdapters, onChangePasswordPayload)
    }

    val errorInvalidInput = value.errorInvalidInput
    if (errorInvalidInput != null) {
      ErrorInvalidInputAdapter.toJson(writer, customScalarAdapters, errorInvalidInput)
    }
  }
}
