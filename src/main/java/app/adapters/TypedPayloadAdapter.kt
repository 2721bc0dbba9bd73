/*
 * Reads the personal data export object of StartPersonalDataExportMutation by taking "__typename",
 * rewinding the reader and letting PersonalDataExportAdapter parse the fragment fields of that
 * same object. Writing puts "__typename" first and the fragment fields after it, in one object.
 * Unlike ExportPayloadAdapter, the fragment is parsed for every typename, with no type test.
 */
package app.adapters

import app.api.adapters.PersonalDataExportAdapter
import app.graphql.queries.StartPersonalDataExportMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.StringAdapter

object TypedPayloadAdapter : Adapter<StartPersonalDataExportMutation.PersonalDataExport> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartPersonalDataExportMutation.PersonalDataExport {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object.
    reader.rewind()
    val personalDataExport = PersonalDataExportAdapter.fromJson(reader, customScalarAdapters)
    // As in AccountSettingsAdapter3, this check runs only after the fragment is parsed, so a
    // fragment error is raised before a missing typename is reported.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return StartPersonalDataExportMutation.PersonalDataExport(
        __typename,
        personalDataExport
        )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartPersonalDataExportMutation.PersonalDataExport,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PersonalDataExportAdapter.toJson(writer, customScalarAdapters,
        value.personalDataExport)
  }
}
