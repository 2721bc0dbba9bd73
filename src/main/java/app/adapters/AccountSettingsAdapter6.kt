/*
 * Reads and writes the account-settings object, whose __typename sits next to fields that belong
 * to the fragment handled by NotificationPreferencesAdapter. fromJson makes two passes over the
 * same object: first it picks out __typename, then it rewinds and lets the fragment adapter read
 * its own fields from the start. toJson writes __typename and then the fragment's fields into the
 * same object, not into a nested one.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.api.adapters.NotificationPreferencesAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.SetNotificationPreferenceMutation

object AccountSettingsAdapter6 : Adapter<SetNotificationPreferenceMutation.AccountSettings> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SetNotificationPreferenceMutation.AccountSettings) {
    writer.name("__typename")
    AnyAdapter.toJson(writer, customScalarAdapters, value.__typename)

    NotificationPreferencesAdapter.toJson(writer, customScalarAdapters,
        value.notificationPreferences)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SetNotificationPreferenceMutation.AccountSettings {
    var typename: String? = null
    rootParsing@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The cast requires a JSON string, and any other value type raises ClassCastException.
        0 -> typename = AnyAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break@rootParsing
      }
    }

    // Rewind to read the fragment fields from the same object
    reader.rewind()
    // The rewind before this call depends on the object having been buffered, as
    // AccountSettingsFieldAdapter does by reading this type through obj(true).
    val varnotificationPreferences = 
      NotificationPreferencesAdapter.fromJson(reader, customScalarAdapters)
     

    // This check runs after the fragment read, so a missing __typename is reported only after both
    // passes. missingField throws.
    if (typename == null) missingField(reader, "__typename")
    return SetNotificationPreferenceMutation.AccountSettings(
      __typename = typename,
      notificationPreferences = varnotificationPreferences
    )
  }
}
