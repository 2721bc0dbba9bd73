/*
 * Converts the account mutation result of the personal data export trigger, whose only field is a
 * required payload decoded by ExportPayloadAdapter.
 */
package app.adapters

import app.graphql.queries.StartPersonalDataExportMutation.AccountMutation
import app.graphql.queries.StartPersonalDataExportMutation.TriggerStartPersonalDataExport
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object TriggerExportAdapter: Adapter<AccountMutation> {
  val RESPONSE_FIELDS = listOf("triggerStartPersonalDataExport")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccountMutation {
    var triggerStartPersonalDataExport: TriggerStartPersonalDataExport? = null
    while (true) {
      // Any selectName result other than 0 ends the loop; a repeated key is read again and
      // overwrites the earlier payload.
      when (reader.selectName(RESPONSE_FIELDS)) {
        // ExportPayloadAdapter is wrapped with obj(true), an object adapter with buffering on, and
        // toJson rebuilds the same wrapping so reading and writing use matching settings.
        0 -> triggerStartPersonalDataExport = ExportPayloadAdapter.obj(
            true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The trigger payload is required; a response without it reaches missingField instead of producing
    // a null field.
    return AccountMutation(
        triggerStartPersonalDataExport = triggerStartPersonalDataExport
        ?: missingField(reader, "triggerStartPersonalDataExport"),
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: AccountMutation) {
    writer.name("triggerStartPersonalDataExport")
    ExportPayloadAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.triggerStartPersonalDataExport)
  }
}
