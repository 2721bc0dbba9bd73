/*
 * Reads and writes the active-user object, which carries one optional field, accountSettings. Both
 * directions delegate to AccountSettingsAdapter6, wrapped first in obj(true) and then in
 * nullable(). obj(true) buffers the nested object so that adapter can rewind over it, and
 * nullable() lets a JSON null pass through as a Kotlin null.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.SetNotificationPreferenceMutation

object AccountSettingsFieldAdapter : Adapter<SetNotificationPreferenceMutation.ActiveUser> {
  val RESPONSE_NAMES: List<String> = listOf(
    "accountSettings",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SetNotificationPreferenceMutation.ActiveUser) {
    writer.name("accountSettings")
    AccountSettingsAdapter6.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.accountSettings)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SetNotificationPreferenceMutation.ActiveUser {
    var accountSettings: SetNotificationPreferenceMutation.AccountSettings? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() sits outside obj(true), so a JSON null is handled before any buffering
        // starts.
        0 -> accountSettings =
            AccountSettingsAdapter6.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no missingField check, so an absent key and an explicit null both leave
    // accountSettings null.
    return SetNotificationPreferenceMutation.ActiveUser(
      accountSettings = accountSettings
    )
  }
}
