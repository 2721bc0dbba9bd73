package app.adapters

import app.graphql.queries.StartPersonalDataExportMutation.StartPersonalDataExportAccountSettings
import app.graphql.queries.StartPersonalDataExportMutation.StartPersonalDataExportPersonalDataExport

/**
 * Adapter for account settings holding an optional "personalDataExport".
 */
object PersonalDataExportAdapter: J4.a_2<StartPersonalDataExportAccountSettings> {
  val RESPONSE_FIELDS = listOf("personalDataExport")
  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2):
      StartPersonalDataExportAccountSettings {
    var personalDataExport: StartPersonalDataExportPersonalDataExport? = null
    while (true) {
      when (reader.n1(RESPONSE_FIELDS)) {
        // The outer J4.b_2.a wrapper makes the value nullable, so a null or missing export leaves
        // the field null.
        0 -> personalDataExport = J4.b_2.a(J4.b_2.b(TypedPayloadAdapter, true)).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // No B.n0_2.d fallback here, so absence is not an error.
    return StartPersonalDataExportAccountSettings(
        personalDataExport = personalDataExport,
        )
  }

  /**
   * Writes "personalDataExport" with the same nullable wrapper used when reading.
   */
  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2,
      value: StartPersonalDataExportAccountSettings) {
    writer.u1("personalDataExport")
    J4.b_2.a(J4.b_2.b(TypedPayloadAdapter, true)).a(writer, customScalarAdapters,
        value.personalDataExport)
  }
}
