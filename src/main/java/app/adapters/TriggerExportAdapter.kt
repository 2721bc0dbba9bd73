package app.adapters

import app.graphql.queries.StartPersonalDataExportMutation.StartPersonalDataExportAccountMutation
import app.graphql.queries.StartPersonalDataExportMutation.StartPersonalDataExportTriggerPayload

/**
 * Adapter for the account mutation object holding "triggerStartPersonalDataExport".
 */
object TriggerExportAdapter: J4.a_2<StartPersonalDataExportAccountMutation> {
  val RESPONSE_FIELDS = listOf("triggerStartPersonalDataExport")
  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2):
      StartPersonalDataExportAccountMutation {
    var triggerStartPersonalDataExport: StartPersonalDataExportTriggerPayload? = null
    while (true) {
      when (reader.n1(RESPONSE_FIELDS)) {
        // The nested payload is read through ExportPayloadAdapter wrapped with true; the writer
        // below uses the same wrapping so both directions stay symmetric.
        0 -> triggerStartPersonalDataExport = J4.b_2.b(ExportPayloadAdapter,
            true).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // The trigger payload is required; a response without it reaches B.n0_2.d instead of producing
    // a null field.
    return StartPersonalDataExportAccountMutation(
        triggerStartPersonalDataExport = triggerStartPersonalDataExport
        ?: B.n0_2.d(reader, "triggerStartPersonalDataExport"),
        )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2,
      value: StartPersonalDataExportAccountMutation) {
    writer.u1("triggerStartPersonalDataExport")
    J4.b_2.b(ExportPayloadAdapter, true).a(writer, customScalarAdapters,
        value.triggerStartPersonalDataExport)
  }
}
