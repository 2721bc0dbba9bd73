/*
 * Reads and writes the session object of the leagues query, which carries a single optional
 * activeUser that ActivityAdapter3 converts as an unbuffered nested object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.graphql.queries.LeaguesQuery.ActiveUser
import app.graphql.queries.LeaguesQuery.Session

object ActiveUserQueryAdapter : Adapter<Session> {
  val fieldNames = listOf("activeUser")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Session {
    var activeUser: ActiveUser? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // nullable() turns a JSON null into a null activeUser, and a missing key gives the same
        // result because the variable starts null and no missingField check follows.
        0 -> activeUser = ActivityAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Session(activeUser)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Session,
  ) {
    writer.name("activeUser")
    ActivityAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.activeUser)
  }
}
