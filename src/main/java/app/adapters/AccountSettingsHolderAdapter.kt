package app.adapters

import app.graphql.queries.NotificationPreferencesQuery

/**
 * Adapter for the active user in the notification query; its "accountSettings" uses
 * AccountSettingsAdapter3 with true passed.
 */
object AccountSettingsHolderAdapter : J4.a_2<NotificationPreferencesQuery.ActiveUser> {
  val FIELD_NAMES: List<String> = listOf("accountSettings")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): NotificationPreferencesQuery.ActiveUser {
    var accountSettings: NotificationPreferencesQuery.AccountSettings? = null

    // No null check follows the loop, so "accountSettings" may stay null.
    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> accountSettings =
            J4.b_2.a(J4.b_2.b(AccountSettingsAdapter3, true)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return NotificationPreferencesQuery.ActiveUser(
        accountSettings
        )
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    `value`: NotificationPreferencesQuery.ActiveUser,
  ) {
    // Writing passes the same true flag as reading, so both directions use the same setup.
    writer.u1("accountSettings")
    J4.b_2.a(J4.b_2.b(AccountSettingsAdapter3, true)).a(writer, customScalarAdapters, value.accountSettings)
  }
}
