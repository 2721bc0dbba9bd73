/*
 * Maps the top-level data of the cancellation-reasons query to
 * SubscriptionCancellationReasonsQuery.Data, which holds one nullable session. The session value
 * goes through ActiveUserDataAdapter inside object and null wrappers, both when reading and when
 * writing, so this adapter is the entry point of that query's response tree.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import app.graphql.queries.SubscriptionCancellationReasonsQuery

object SessionResponseAdapter : Adapter<SubscriptionCancellationReasonsQuery.Data> {
  val FIELD_NAMES = listOf("session")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCancellationReasonsQuery.Data {
    var session: SubscriptionCancellationReasonsQuery.Session? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // If the session key is absent, the loop ends with session still null, the same result as
        // an explicit JSON null.
        0 -> session = NullableAdapter(ObjectAdapter(ActiveUserDataAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SubscriptionCancellationReasonsQuery.Data(
      session = session
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionCancellationReasonsQuery.Data) {
    writer.name("session")
    NullableAdapter(ObjectAdapter(ActiveUserDataAdapter, false)).toJson(writer, customScalarAdapters, value.session)
  }
}
