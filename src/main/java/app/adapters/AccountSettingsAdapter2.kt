package app.adapters

import app.graphql.queries.StartPersonalDataExportMutation.StartPersonalDataExportAccountSettings
import app.graphql.queries.StartPersonalDataExportMutation.StartPersonalDataExportActiveUser

/**
 * Adapter for the active user with optional "accountSettings".
 */
object AccountSettingsAdapter2: J4.a_2<StartPersonalDataExportActiveUser> {
  val RESPONSE_FIELDS = listOf("accountSettings")
  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2):
      StartPersonalDataExportActiveUser {
    var accountSettings: StartPersonalDataExportAccountSettings? = null
    while (true) {
      when (reader.n1(RESPONSE_FIELDS)) {
        // Settings are nullable via the outer wrapper, and read by PersonalDataExportAdapter
        // wrapped with false.
        0 -> accountSettings = J4.b_2.a(J4.b_2.b(PersonalDataExportAdapter,
            false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Absent settings stay null; no required-field check applies.
    return StartPersonalDataExportActiveUser(
        accountSettings = accountSettings,
        )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2,
      value: StartPersonalDataExportActiveUser) {
    // Writes "accountSettings" with the same wrappers used when reading.
    writer.u1("accountSettings")
    J4.b_2.a(J4.b_2.b(PersonalDataExportAdapter, false)).a(writer, customScalarAdapters,
        value.accountSettings)
  }
}
