package app.league

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A [Cohort] of a league week: its competitors and rank thresholds. */
@Serializable
data class Cohort(
  @SerialName("league_week")
  val leagueWeek: LeagueWeek = LeagueWeek(),
  @SerialName("competitors")
  val competitors: List<Competitor> = emptyList(),
  @SerialName("last_rank_to_advance")
  val lastRankToAdvance: Int? = null,
  @SerialName("first_rank_to_drop_back")
  val firstRankToDropBack: Int? = null,
  /** Represents the maximum number of competitors within a given [Cohort]. */
  @SerialName("max_competitors_in_cohort")
  val maxCompetitorsInCohort: Int = 30,
) {
  /** Determines whether the first rank that can drop back is valid. */
  val isFirstRankToDropBackValid get() =
    firstRankToDropBack != null && (1..competitors.size).contains(firstRankToDropBack)


  /** Determines whether the last rank that can advance is valid. */
  val isLastRankToAdvanceValid get() =
    lastRankToAdvance != null && (1..competitors.size).contains(lastRankToAdvance)
}
