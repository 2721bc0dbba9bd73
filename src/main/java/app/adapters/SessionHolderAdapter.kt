/*
 * Reads and writes NotificationPreferencesQuery.Data, passing its one "session" field to
 * ActiveUserWrapperAdapter as a nullable, unbuffered object. Because the loop is followed by no
 * required-field check, a missing key or a JSON null gives a data object with a null session.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import app.graphql.queries.NotificationPreferencesQuery

object SessionHolderAdapter : Adapter<NotificationPreferencesQuery.Data> {
  val FIELD_NAMES: List<String> = listOf("session")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationPreferencesQuery.Data {
    var session: NotificationPreferencesQuery.Session? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // nullable() turns a JSON null into null before ActiveUserWrapperAdapter is called.
        0 -> session =
            ActiveUserWrapperAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return NotificationPreferencesQuery.Data(
        session
        )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationPreferencesQuery.Data,
  ) {
    // The same nullable() and ActiveUserWrapperAdapter chain is used here as on the read path.
    writer.name("session")
    ActiveUserWrapperAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.session)
  }
}
