package app.adapters

import app.graphql.queries.UpdatePasswordMutation.AccountSettings
import app.graphql.queries.UpdatePasswordMutation.ActiveUser

/**
 * Adapter for the user object of the password mutation; accountSettings may be absent or null.
 */
object AccountSettingsAdapter : J4.a_2<ActiveUser> {
  val fieldNames = listOf("accountSettings")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): ActiveUser {
    var accountSettings: AccountSettings? = null
    while (true) {
      when (reader.n1(fieldNames)) {
        // Wrapped as nullable over a fragment adapter flagged true, unlike the false flag used for
        // plain nested objects elsewhere.
        0 -> accountSettings = J4.b_2.a(J4.b_2.b(TypenameFragmentAdapter, true)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no required-field check here: a missing accountSettings yields null.
    return ActiveUser(accountSettings)
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: ActiveUser,
  ) {
    writer.u1("accountSettings")
    J4.b_2.a(J4.b_2.b(TypenameFragmentAdapter, true)).a(writer, customScalarAdapters, value.accountSettings)
  }
}
