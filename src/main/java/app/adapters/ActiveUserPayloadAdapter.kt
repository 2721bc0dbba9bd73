package app.adapters

import app.graphql.queries.UpdatePasswordMutation.ActiveUser
import app.graphql.queries.UpdatePasswordMutation.OnChangePasswordPayload

/**
 * Success payload of the password change; the static pair is called directly by
 * ChangePasswordPayloadAdapter after its type match.
 */
object ActiveUserPayloadAdapter : J4.a_2<OnChangePasswordPayload> {
  val fieldNames = listOf("activeUser")

  @JvmStatic
  fun fromJson(reader: N4.f_2, customScalarAdapters: J4.m_2): OnChangePasswordPayload {
    var activeUser: ActiveUser? = null
    while (true) {
      when (reader.n1(fieldNames)) {
        // activeUser is read with a non-nullable wrapper, so a JSON null is not treated as Kotlin
        // null.
        0 -> activeUser = J4.b_2.b(AccountSettingsAdapter, false).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only a missing key reaches this check, which reports it as a missing field.
    if (activeUser == null) {
      B.n0_2.d(reader, "activeUser")
    }
    return OnChangePasswordPayload(activeUser)
  }

  @JvmStatic
  fun toJson(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: OnChangePasswordPayload,
  ) {
    writer.u1("activeUser")
    J4.b_2.b(AccountSettingsAdapter, false).a(writer, customScalarAdapters, value.activeUser)
  }

  /**
   * The interface methods only delegate, so both paths share one implementation.
   */
  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): OnChangePasswordPayload =
    fromJson(reader, customScalarAdapters)

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: OnChangePasswordPayload,
  ) {
    toJson(writer, customScalarAdapters, value)
  }
}
