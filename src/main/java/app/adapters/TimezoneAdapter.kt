/*
 * Reads and writes UserTimezoneQuery.ActiveUser, whose only field "timezone" is an optional
 * string. An absent key and a JSON null both leave timezone null, toJson writes null back, and no
 * field here is required.
 */
package app.adapters

import app.graphql.queries.UserTimezoneQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter

object TimezoneAdapter : Adapter<UserTimezoneQuery.ActiveUser> {
  val FIELD_NAMES: List<String> = listOf("timezone")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserTimezoneQuery.ActiveUser {
    var timezone: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The timezone text is kept exactly as received; nothing here checks it against any list
        // of zones.
        0 -> timezone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserTimezoneQuery.ActiveUser(
        timezone
        )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserTimezoneQuery.ActiveUser,
  ) {
    writer.name("timezone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.timezone)
  }
}
