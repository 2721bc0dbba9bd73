/*
 * Reads the trigger-export result of StartPersonalDataExportMutation by taking "__typename" first.
 * Only when that value names the payload type does it rewind and parse the fragment through
 * ActiveUserAdapter. Writing emits "__typename" and then, if the fragment is present, its fields
 * in the same object. A missing typename fails through check rather than missingField.
 */
package app.adapters

import app.graphql.queries.StartPersonalDataExportMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

object ExportPayloadAdapter : Adapter<StartPersonalDataExportMutation.TriggerStartPersonalDataExport> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartPersonalDataExportMutation.TriggerStartPersonalDataExport {
    var __typename: String? = null
    var onTriggerStartPersonalDataExportPayload: StartPersonalDataExportMutation.OnTriggerStartPersonalDataExportPayload? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // check throws IllegalStateException with this message when the loop never met "__typename".
    check(__typename != null) {
      "__typename was not found"
    }
    // Only objects of this concrete type carry the fragment fields.
    if (possibleTypes("TriggerStartPersonalDataExportPayload").evaluate(
          customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // Rewind so the fragment adapter reads the same object.
      reader.rewind()
      // For example, a __typename of "TriggerStartPersonalDataExportPayload" reaches this call,
      // while any other typename skips it and leaves the fragment null.
      onTriggerStartPersonalDataExportPayload = ActiveUserAdapter.fromJson(reader,
          customScalarAdapters)
    }
    // __typename is non-null here by smart cast from the check. The fragment is null when the type
    // test failed.
    return StartPersonalDataExportMutation.TriggerStartPersonalDataExport(
        __typename,
        onTriggerStartPersonalDataExportPayload
        )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartPersonalDataExportMutation.TriggerStartPersonalDataExport,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    val onTriggerStartPersonalDataExportPayload = value.onTriggerStartPersonalDataExportPayload
    // Without the fragment, only "__typename" is written, which is the same shape that a
    // non-matching type was read from.
    if (onTriggerStartPersonalDataExportPayload != null) {
      ActiveUserAdapter.toJson(writer, customScalarAdapters,
          onTriggerStartPersonalDataExportPayload)
    }
  }
}
