package app.adapters

import app.graphql.queries.StartPersonalDataExportMutation

/**
 * Adapter for the mutation's top-level data, which holds the single field "accountMutation".
 */
object AccountMutationAdapter2 : J4.a_2<StartPersonalDataExportMutation.StartPersonalDataExportData> {
  val FIELD_NAMES: List<String> = listOf("accountMutation")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): StartPersonalDataExportMutation.StartPersonalDataExportData {
    var accountMutation: StartPersonalDataExportMutation.StartPersonalDataExportAccountMutation? = null

    // Keeps reading until reader.n1 gives an index outside FIELD_NAMES; a repeated key simply
    // overwrites the earlier value.
    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> accountMutation =
            J4.b_2.b(TriggerExportAdapter, false).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "accountMutation" is handed to B.n0_2.d with the field name before the object is
    // built.
    if (accountMutation == null) {
      B.n0_2.d(reader, "accountMutation")
    }
    return StartPersonalDataExportMutation.StartPersonalDataExportData(
        accountMutation
        )
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    `value`: StartPersonalDataExportMutation.StartPersonalDataExportData,
  ) {
    // The field name is written before its value, so the order of these two calls must stay as it
    // is.
    writer.u1("accountMutation")
    J4.b_2.b(TriggerExportAdapter, false).a(writer, customScalarAdapters, value.accountMutation)
  }
}
