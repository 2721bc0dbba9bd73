/*
 * Parses and writes the fields of the TriggerStartPersonalDataExportPayload fragment, which
 * consist only of "activeUser", handled by AccountSettingsAdapter2. It does not implement Adapter.
 * ExportPayloadAdapter calls its fromJson after rewinding the reader and its toJson while writing
 * the enclosing object, so no object is opened or closed here.
 */
package app.adapters

import app.graphql.queries.StartPersonalDataExportMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ActiveUserAdapter {
  val FIELD_NAMES: List<String> = listOf("activeUser")

  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StartPersonalDataExportMutation.OnTriggerStartPersonalDataExportPayload {
    var activeUser: StartPersonalDataExportMutation.ActiveUser? = null

    // Reads only "activeUser"; the loop stops at the first index that reader.selectName does not match.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // There is no nullable() wrapper around this object adapter, so "activeUser" is treated as
        // a required, unbuffered object.
        0 -> activeUser =
            AccountSettingsAdapter2.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "activeUser" goes to missingField with its field name.
    if (activeUser == null) {
      missingField(reader, "activeUser")
    }
    return StartPersonalDataExportMutation.OnTriggerStartPersonalDataExportPayload(
        activeUser
        )
  }

  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartPersonalDataExportMutation.OnTriggerStartPersonalDataExportPayload,
  ) {
    writer.name("activeUser")
    // Written without a surrounding object; the caller has already opened the one that holds
    // "__typename".
    AccountSettingsAdapter2.obj(false).toJson(writer, customScalarAdapters, value.activeUser)
  }
}
