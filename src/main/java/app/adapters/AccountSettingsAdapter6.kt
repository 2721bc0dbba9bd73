package app.adapters

import app.api.Adapter
import app.api.CustomScalarAdapters
import app.api.Adapters
import app.api.adapters.NotificationPreferencesAdapter
import app.api.internal.Assertions
import app.api.internal.ListUtils
import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.graphql.queries.SetNotificationPreferenceMutation

/**
 * Adapter for account settings; the notification preferences fragment is stored in the same JSON
 * object as __typename.
 */
object AccountSettingsAdapter6 : Adapter<SetNotificationPreferenceMutation.AccountSettings> {
  val RESPONSE_NAMES: List<String> = ListUtils.listOf(
    "__typename",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SetNotificationPreferenceMutation.AccountSettings) {
    writer.name("__typename")
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.typename)

    // The fragment's fields are written flat after __typename, with no name of their own.
    NotificationPreferencesAdapter.write(writer, customScalarAdapters,
        value.notificationPreferences)
  }

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      SetNotificationPreferenceMutation.AccountSettings {
    var typename: String? = null
    rootParsing@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break@rootParsing
      }
    }

    // Rewind to read the fragment fields from the same object
    reader.rewind()
    val varnotificationPreferences = 
      NotificationPreferencesAdapter.read(reader, customScalarAdapters)
     

    // Checked after the fragment read so the whole object is consumed before failing.
    if (typename == null) Assertions.missingField(reader, "__typename")
    return SetNotificationPreferenceMutation.AccountSettings(
      typename = typename,
      notificationPreferences = varnotificationPreferences
    )
  }
}
