/*
 * Builds the leagues object of the leagues query from its __typename plus a LeaguesData read by
 * LeagueStateAdapter over the same JSON object. fromJson scans for __typename, rewinds, and hands
 * the whole object to LeagueStateAdapter. toJson writes __typename followed by
 * LeagueStateAdapter's fields.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.api.adapters.LeagueStateAdapter
import app.api.adapters.LeaguesData
import app.graphql.queries.LeaguesQuery.Leagues

object TypenameWrapperAdapter : Adapter<Leagues> {
  val fieldNames = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Leagues {
    var typename: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val leagues: LeaguesData = LeagueStateAdapter.fromJson(reader, customScalarAdapters)
    // This check runs only after LeagueStateAdapter has read the object, so a failure inside that
    // adapter surfaces before a missing __typename would.
    if (typename == null) {
      missingField(reader, "__typename")
    }
    return Leagues(typename, leagues)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Leagues,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    LeagueStateAdapter.toJson(writer, customScalarAdapters, value.leagues)
  }
}
