/*
 * Reads and writes CurrentSubscriptionQuery.Data, handing the "session" object to
 * ActiveUserAdapter4 inside a nullable, unbuffered object adapter. An absent or null "session"
 * yields a null session, and toJson writes JSON null back through the same chain.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.CurrentSubscriptionQuery

/**
 * Adapter for the subscription query data; "session" is read through a NullableAdapter.
 */
object SessionAdapter3 : Adapter<CurrentSubscriptionQuery.Data> {
  val FIELD_NAMES: List<String> = listOf("session")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentSubscriptionQuery.Data {
    var session: CurrentSubscriptionQuery.Session? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The adapter pair is rebuilt on every call. It matches
        // ActiveUserAdapter4.obj(false).nullable() as written in the other adapters here.
        0 -> session =
            NullableAdapter(ObjectAdapter(ActiveUserAdapter4, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentSubscriptionQuery.Data(
        session
        )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CurrentSubscriptionQuery.Data,
  ) {
    writer.name("session")
    // The write side uses the same pair, so reading and writing stay symmetric.
    NullableAdapter(ObjectAdapter(ActiveUserAdapter4, false)).toJson(writer, customScalarAdapters, value.session)
  }
}
