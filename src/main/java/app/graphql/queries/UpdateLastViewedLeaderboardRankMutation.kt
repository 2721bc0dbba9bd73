package app.graphql.queries

import J4.b_2
import J4.m_2
import J4.v_2
import J4.x_2
import N4.g_2
import app.adapters.UpdateLastViewedRankAdapter

/**
 * rank fills the non-null $rank: Int! variable, so it is always written when the variables are
 * serialized.
 */
data class UpdateLastViewedLeaderboardRankMutation(val rank: Int) : v_2<UpdateLastViewedLeaderboardRankMutation.Data> {
  override fun b(): String = "36762e4d8c88bab071af39cf6b42868adbf8907d480e9b06acbc39693bbb7cdb"

  override fun c(): String = "mutation UpdateLastViewedLeaderboardRank(\$rank: Int!) { updateLastViewedLeaderboardRank(input: { rank: \$rank } ) { errors { __typename } } }"

  override fun name(): String = "UpdateLastViewedLeaderboardRank"

  override fun d(writer: g_2, customScalarAdapters: m_2): Unit {
    // Each variable is written as its name followed by its value
    writer.u1("rank")
    b_2.b.a(writer, customScalarAdapters, this.rank)
  }

  override fun a(): x_2<Data> = b_2.b(UpdateLastViewedRankAdapter, false)

  data class Data(
    val updateLastViewedLeaderboardRank: UpdateLastViewedLeaderboardRank,
  ) : v_2.a_2

  /**
   * errors is null when the response carries no list. Each error selects only __typename, so
   * callers can tell error kinds apart but receive no message text.
   */
  data class UpdateLastViewedLeaderboardRank(
    val errors: List<Error>?,
  )

  data class Error(
    val __typename: String,
  )
}
