package app.adapters

import app.graphql.queries.StartPersonalDataExportMutation.AccountSettings
import app.graphql.queries.StartPersonalDataExportMutation.PersonalDataExport
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Adapter for account settings holding an optional "personalDataExport".
 */
object PersonalDataExportAdapter: Adapter<AccountSettings> {
  val RESPONSE_FIELDS = listOf("personalDataExport")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccountSettings {
    var personalDataExport: PersonalDataExport? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // The outer nullable() wrapper makes the value nullable, so a null or missing export leaves
        // the field null.
        0 -> personalDataExport = TypedPayloadAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // No missingField fallback here, so absence is not an error.
    return AccountSettings(
        personalDataExport = personalDataExport,
        )
  }

  /**
   * Writes "personalDataExport" with the same nullable wrapper used when reading.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: AccountSettings) {
    writer.name("personalDataExport")
    TypedPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.personalDataExport)
  }
}
