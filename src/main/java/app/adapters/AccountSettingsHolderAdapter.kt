/*
 * Reads and writes the ActiveUser object of the notification preferences query, whose one field
 * "accountSettings" is passed to AccountSettingsAdapter3. An absent or JSON-null "accountSettings"
 * leaves the value null, because nothing here calls missingField.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import app.graphql.queries.NotificationPreferencesQuery

object AccountSettingsHolderAdapter : Adapter<NotificationPreferencesQuery.ActiveUser> {
  val FIELD_NAMES: List<String> = listOf("accountSettings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationPreferencesQuery.ActiveUser {
    var accountSettings: NotificationPreferencesQuery.AccountSettings? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the nested object, and the rewind inside AccountSettingsAdapter3
        // depends on that buffering.
        0 -> accountSettings =
            AccountSettingsAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return NotificationPreferencesQuery.ActiveUser(
        accountSettings
        )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationPreferencesQuery.ActiveUser,
  ) {
    writer.name("accountSettings")
    // The same chain as on the read path, so a null accountSettings is written as JSON null rather
    // than left out.
    AccountSettingsAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.accountSettings)
  }
}
