/*
 * Defines the Leagues query, which takes no variables and fetches the leagues state and the active
 * user's lifetime XP in one request. The document spreads the leagues fragment, which picks fields
 * by concrete type: LeaguesLocked, LeaguesInactive or LeaguesActive. That fragment reuses the
 * league, currentWeek, previousResults and leaguePlayer fragments. LeaguesSessionAdapter parses
 * the response into Data.
 */
package app.graphql.queries

import app.adapters.LeaguesSessionAdapter
import app.api.adapters.LeaguesData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class LeaguesQuery : Query<LeaguesQuery.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> = LeaguesSessionAdapter.obj()

  override fun id(): String = "a464d15d64094fad90c05a59dc8d3a34be189c79e7431869f1d3ba3cf67ee9ea"

  override fun document(): String {
    return "query Leagues { leagues { __typename ...leagues } session { activeUser { activity { xp { lifetimeXp } } } } }  fragment league on League { iconUrl level name }  fragment currentWeek on LeaguesWeek { endsAt joinBy startedAt }  fragment previousResults on LeaguesPreviousCohortResults { league { __typename ...league } subtitle title }  fragment leaguePlayer on LeaguesPlayer { activeCohortXp avatarColor avatarUrl name prevRank rank uuid }  fragment leagues on LeaguesLockedLeaguesInactiveLeaguesActive { __typename ... on LeaguesLocked { xpToUnlockLeagues } ... on LeaguesInactive { advancementMessage advancementState leagues { __typename ...league } currentLeague { __typename ...league } currentWeek { __typename ...currentWeek } previousCohortResults { __typename ...previousResults } welcomeToLeaguesDismissed } ... on LeaguesActive { advancementTitle advancementMessage advancementState cohortAnalyticsId leagues { __typename ...league } currentLeague { __typename ...league } currentWeek { __typename ...currentWeek } player { __typename ...leaguePlayer } leaderboard { __typename ...leaguePlayer } highestRankToDemote lowestRankToPromote maxPlayers previousCohortResults { __typename ...previousResults } welcomeToLeaguesDismissed } }"
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // This query has no variables.
  }

  /**
   * All instances are equal because the query has no variables; hashCode uses the class to stay
   * consistent with equals.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == LeaguesQuery::class.java

  override fun hashCode(): Int = LeaguesQuery::class.hashCode()

  override fun name(): String = "Leagues"

  data class ActiveUser(
      val activity: Activity
  )

  data class Activity(
      val xp: Xp
  )

  /**
   * Both roots are nullable, so callers must handle either leagues or session being absent.
   */
  data class Data(
      val leagues: Leagues?,
      val session: Session?) : Query.Data

  /**
   * __typename names which of the three variants came back, and the fields the fragment selects
   * are carried in leagues.
   */
  data class Leagues(
      val __typename: String,
      val leagues: LeaguesData
  )

  /**
   * lifetimeXp is reached through session, activeUser, activity and xp. activeUser is the only
   * nullable step on that path, so a session with no active user yields no XP.
   */
  data class Session(
      val activeUser: ActiveUser?
  )

  data class Xp(
      val lifetimeXp: Int
  )
}
