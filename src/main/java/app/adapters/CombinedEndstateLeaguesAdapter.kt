/*
 * Handles the leagues object of the combined end-state query, which holds __typename plus fields
 * read by LeagueStateAdapter. fromJson reads __typename, rewinds to the start of the object and
 * passes the whole object to LeagueStateAdapter. toJson writes __typename and then lets
 * LeagueStateAdapter write its fields into the same object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.api.adapters.LeagueStateAdapter
import app.graphql.queries.CombinedEndstateQuery

object CombinedEndstateLeaguesAdapter : Adapter<CombinedEndstateQuery.Leagues> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CombinedEndstateQuery.Leagues) {
    writer.name("__typename")
    AnyAdapter.toJson(writer, customScalarAdapters, value.__typename)

    LeagueStateAdapter.toJson(writer, customScalarAdapters, value.leagues)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CombinedEndstateQuery.Leagues {
    var typename: String? = null
    rootParsing@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = AnyAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break@rootParsing
      }
    }

    // Rewind to read the fragment fields from the same object
    reader.rewind()
    // The rewind before this works because SessionLeaguesAdapter wraps this adapter in
    // ObjectAdapter with buffering set to true.
    val varleagues = LeagueStateAdapter.fromJson(reader, customScalarAdapters)
     

    // missingField throws, so the constructor below receives a non-null typename.
    if (typename == null) missingField(reader, "__typename")
    return CombinedEndstateQuery.Leagues(
      __typename = typename,
      leagues = varleagues
    )
  }
}
