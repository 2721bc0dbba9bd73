/*
 * Reads and writes the personalDataExport object of the personal-data-export query, pairing its
 * __typename with a PersonalDataExport value handled by PersonalDataExportAdapter. fromJson first
 * finds __typename, then rewinds and lets that adapter read the same object. toJson writes
 * __typename and then lets that adapter write its fields into the same object.
 */
package app.adapters

import app.api.adapters.PersonalDataExport
import app.api.adapters.PersonalDataExportAdapter
import app.graphql.queries.PersonalDataExportQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.StringAdapter

object TypenameAdapter : Adapter<PersonalDataExportQuery.PersonalDataExport> {
  val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalDataExportQuery.PersonalDataExport {
    var typename: String? = null
    var personalDataExport: PersonalDataExport? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // reader.rewind() is called before the second read so that PersonalDataExportAdapter sees the same object's
    // fields again.
    reader.rewind()

    // This second read happens before the __typename check below, so a missing __typename is only
    // reported after PersonalDataExportAdapter has read the object.
    personalDataExport = PersonalDataExportAdapter.read(reader, customScalarAdapters)

    return PersonalDataExportQuery.PersonalDataExport(
      __typename = typename ?: missingField(reader, "__typename"),
      personalDataExport = personalDataExport
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalDataExportQuery.PersonalDataExport) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PersonalDataExportAdapter.write(writer, customScalarAdapters, value.personalDataExport)
  }
}
