package app.adapters

import app.api.adapters.PersonalDataExportAdapter
import app.graphql.queries.StartPersonalDataExportMutation

/**
 * Reads "__typename", then reads the same object again as the personal-data-export fragment.
 */
object TypedPayloadAdapter : J4.a_2<StartPersonalDataExportMutation.StartPersonalDataExportPersonalDataExport> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): StartPersonalDataExportMutation.StartPersonalDataExportPersonalDataExport {
    var __typename: String? = null

    // Only "__typename" is read here. Rewinding afterwards lets PersonalDataExportAdapter see
    // every field from the start.
    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> __typename = J4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object.
    reader.K()
    val personalDataExport = PersonalDataExportAdapter.fromJson(reader, customScalarAdapters)
    // The null check runs after the fragment read, so the reader is already past the whole object.
    if (__typename == null) {
      B.n0_2.d(reader, "__typename")
    }
    return StartPersonalDataExportMutation.StartPersonalDataExportPersonalDataExport(
        __typename,
        personalDataExport
        )
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    `value`: StartPersonalDataExportMutation.StartPersonalDataExportPersonalDataExport,
  ) {
    writer.u1("__typename")
    J4.b_2.a.a(writer, customScalarAdapters, value.__typename)
    // The fragment is written into the same object, directly after "__typename".
    PersonalDataExportAdapter.toJson(writer, customScalarAdapters,
        value.personalDataExport)
  }
}
