/*
 * Converts the combined end-state query's data, which has two optional top-level fields, session
 * and leagues. Each field goes through NullableAdapter wrapped around ObjectAdapter. session has
 * buffering off, while leagues has buffering on because CombinedEndstateLeaguesAdapter rewinds
 * over its object.
 */
package app.adapters

import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import app.graphql.queries.CombinedEndstateQuery

object SessionLeaguesAdapter : Adapter<CombinedEndstateQuery.Data> {
  val RESPONSE_NAMES: List<String> = listOf(
    "session",
    "leagues",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CombinedEndstateQuery.Data) {
    writer.name("session")
    // A new wrapper is built on every call, and fromJson builds the same combination so both
    // directions agree.
    NullableAdapter(ObjectAdapter(ActiveUserDataAdapter2, false)).toJson(writer,
        customScalarAdapters, value.session)
    writer.name("leagues")
    NullableAdapter(ObjectAdapter(CombinedEndstateLeaguesAdapter, true)).toJson(writer,
        customScalarAdapters, value.leagues)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CombinedEndstateQuery.Data {
    var session: CombinedEndstateQuery.Session? = null
    var leagues: CombinedEndstateQuery.Leagues? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Indexes 0 and 1 follow the order of RESPONSE_NAMES, so reordering that list would
        // require these branches to be renumbered.
        0 -> session =
            NullableAdapter(ObjectAdapter(ActiveUserDataAdapter2, false)).fromJson(reader, customScalarAdapters)
        1 -> leagues =
            NullableAdapter(ObjectAdapter(CombinedEndstateLeaguesAdapter, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no missingField check, so a field that is absent or null stays null in the model.
    return CombinedEndstateQuery.Data(
      session = session,
      leagues = leagues
    )
  }
}
