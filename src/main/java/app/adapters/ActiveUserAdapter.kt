package app.adapters

import app.graphql.queries.StartPersonalDataExportMutation

/**
 * Fragment reader with no base type; ExportPayloadAdapter calls it after rewinding the reader.
 */
object ActiveUserAdapter {
  val FIELD_NAMES: List<String> = listOf("activeUser")

  fun fromJson(reader: N4.f_2, customScalarAdapters: J4.m_2):
      StartPersonalDataExportMutation.StartPersonalDataExportOnTriggerPayload {
    var activeUser: StartPersonalDataExportMutation.StartPersonalDataExportActiveUser? = null

    // Reads only "activeUser"; the loop stops at the first index that reader.n1 does not match.
    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> activeUser =
            J4.b_2.b(AccountSettingsAdapter2, false).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "activeUser" goes to B.n0_2.d with its field name.
    if (activeUser == null) {
      B.n0_2.d(reader, "activeUser")
    }
    return StartPersonalDataExportMutation.StartPersonalDataExportOnTriggerPayload(
        activeUser
        )
  }

  fun toJson(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    `value`: StartPersonalDataExportMutation.StartPersonalDataExportOnTriggerPayload,
  ) {
    // Writes only "activeUser". The caller has already written "__typename".
    writer.u1("activeUser")
    J4.b_2.b(AccountSettingsAdapter2, false).a(writer, customScalarAdapters, value.activeUser)
  }
}
