/*
 * Describes the UpdateLastViewedLeaderboardRank mutation. It writes the rank variable into the
 * request, and UpdateLastViewedRankAdapter parses the reply into Data. Only the __typename of each
 * returned error is selected, so callers can tell whether errors came back and of which types, but
 * get no message text.
 */
package app.graphql.queries

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.adapters.UpdateLastViewedRankAdapter

data class UpdateLastViewedLeaderboardRankMutation(val rank: Int) : Mutation<UpdateLastViewedLeaderboardRankMutation.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun id(): String = "36762e4d8c88bab071af39cf6b42868adbf8907d480e9b06acbc39693bbb7cdb"

  override fun document(): String = "mutation UpdateLastViewedLeaderboardRank(\$rank: Int!) { updateLastViewedLeaderboardRank(input: { rank: \$rank } ) { errors { __typename } } }"

  override fun name(): String = "UpdateLastViewedLeaderboardRank"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
    // Each variable is written as its name followed by its value
    writer.name("rank")
    // The written name matches $rank in document(). Because it is an Int!, it must be present in
    // every request.
    IntAdapter.toJson(writer, customScalarAdapters, this.rank)
  }

  override fun adapter(): Adapter<Data> = UpdateLastViewedRankAdapter.obj(false)

  data class Data(
    val updateLastViewedLeaderboardRank: UpdateLastViewedLeaderboardRank,
  ) : Mutation.Data

  data class UpdateLastViewedLeaderboardRank(
    val errors: List<Error>?,
  )

  data class Error(
    val __typename: String,
  )
}
