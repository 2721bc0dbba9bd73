/*
 * Reads a NotificationPreferencesQuery.AccountSettings object by first pulling "__typename", then
 * rewinding the reader so NotificationPreferencesAdapter parses the fragment fields of that same
 * object, and writes both back in the same order. The rewind relies on
 * AccountSettingsHolderAdapter wrapping this adapter with obj(true), which buffers the object
 * before this code reads it.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import app.api.adapters.NotificationPreferencesAdapter
import app.graphql.queries.NotificationPreferencesQuery

object AccountSettingsAdapter3 : Adapter<NotificationPreferencesQuery.AccountSettings> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationPreferencesQuery.AccountSettings {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object.
    reader.rewind()
    val notificationPreferences = NotificationPreferencesAdapter.fromJson(reader, customScalarAdapters)
    // This check runs only after the fragment is parsed, so an error from
    // NotificationPreferencesAdapter is raised before a missing "__typename" is reported.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return NotificationPreferencesQuery.AccountSettings(
        __typename,
        notificationPreferences
        )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationPreferencesQuery.AccountSettings,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment fields go into the same JSON object, right after "__typename", not into a
    // nested object of their own.
    NotificationPreferencesAdapter.toJson(writer, customScalarAdapters,
        value.notificationPreferences)
  }
}
