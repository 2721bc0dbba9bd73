package app.adapters

import app.graphql.queries.StartPersonalDataExportMutation

/**
 * Adapter for the trigger payload, keyed on "__typename" with an optional fragment.
 */
object ExportPayloadAdapter : J4.a_2<StartPersonalDataExportMutation.StartPersonalDataExportTriggerPayload> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): StartPersonalDataExportMutation.StartPersonalDataExportTriggerPayload {
    var __typename: String? = null
    var onTriggerStartPersonalDataExportPayload: StartPersonalDataExportMutation.StartPersonalDataExportOnTriggerPayload? = null

    // Only "__typename" is read before the type check decides whether the fragment applies.
    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> __typename = J4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Unlike the other adapters here, a missing "__typename" throws IllegalStateException through
    // check.
    check(__typename != null) {
      "__typename was not found"
    }
    // Only objects of this concrete type carry the fragment fields.
    if (J4.k_2.b(J4.k_2.c("TriggerStartPersonalDataExportPayload"),
          customScalarAdapters.a, __typename, customScalarAdapters.b)) {
      // Rewind so the fragment adapter reads the same object.
      reader.K()
      // When the type does not match, the fragment value stays null.
      onTriggerStartPersonalDataExportPayload = ActiveUserAdapter.fromJson(reader,
          customScalarAdapters)
    }
    return StartPersonalDataExportMutation.StartPersonalDataExportTriggerPayload(
        __typename,
        onTriggerStartPersonalDataExportPayload
        )
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    `value`: StartPersonalDataExportMutation.StartPersonalDataExportTriggerPayload,
  ) {
    writer.u1("__typename")
    J4.b_2.a.a(writer, customScalarAdapters, value.__typename)
    // The fragment is written only when it is present, so other types produce just "__typename".
    val onTriggerStartPersonalDataExportPayload = value.onTriggerStartPersonalDataExportPayload
    if (onTriggerStartPersonalDataExportPayload != null) {
      ActiveUserAdapter.toJson(writer, customScalarAdapters,
          onTriggerStartPersonalDataExportPayload)
    }
  }
}
