/*
 * Reads and writes UserTimezoneQuery.Data, whose only field "session" is parsed by
 * ActiveUserAdapter2 through the same obj(false).nullable() chain in both directions. A missing or
 * null "session" gives a null session without raising an error.
 */
package app.adapters

import app.graphql.queries.UserTimezoneQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SessionWrapperAdapter : Adapter<UserTimezoneQuery.Data> {
  val FIELD_NAMES: List<String> = listOf("session")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserTimezoneQuery.Data {
    var session: UserTimezoneQuery.Session? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Without nullable(), a JSON null session would be passed to the object adapter instead of
        // becoming null.
        0 -> session =
            ActiveUserAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserTimezoneQuery.Data(
        session
        )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserTimezoneQuery.Data,
  ) {
    writer.name("session")
    ActiveUserAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.session)
  }
}
