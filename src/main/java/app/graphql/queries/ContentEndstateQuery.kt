/*
 * Describes the ContentEndstate GraphQL operation for one piece of content, identified by slug and
 * content type. It supplies the query text, the operation id and the name, and writes the two
 * variables. Parsing of the response is handed to SessionLeaguesAdapter2. The result is modeled by
 * nested data classes running from Data through session, active user, activity and XP down to
 * per-content XP. Fragment payloads are held in Streaks, ContentXpBonus and LeaguesData.
 */
package app.graphql.queries

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.util.ArrayList
import app.api.adapters.Streaks
import app.api.adapters.ContentXpBonus
import app.api.adapters.LeaguesData
import app.learn.model.ContentType
import app.adapters.SessionLeaguesAdapter2

/**
 * As a data class, two queries with the same slug and content type compare equal and share a hash
 * code.
 */
data class ContentEndstateQuery(
  val contentSlug: String,
  val contentType: ContentType,
) : Query<ContentEndstateQuery.Data> {
  /**
   * Parsing of the whole response is delegated to SessionLeaguesAdapter2, wrapped by Apollo's obj
   * helper with buffering turned off.
   */
  override fun adapter(): Adapter<Data> = SessionLeaguesAdapter2.obj(false)

  override fun id(): String = "883b8a71aeef02bb468748d4416525a3a3c417dcf4ef68ffc4e70794a8424684"

  /**
   * Besides the main selection, the string carries every fragment it spreads: streaks,
   * contentXpBonus, league, currentWeek, previousResults, leaguePlayer and leagues. This makes the
   * document self-contained. A field added here also needs matching handling in the adapter and in
   * the data classes below.
   */
  override fun document(): String =
    "query ContentEndstate(\$contentSlug: String!, \$contentType: ContentType!) { session { activeUser { activity { __typename ...streaks xp { contentXp(slug: \$contentSlug, contentType: \$contentType) { __typename ... on ContentZeroXp { message } ... on ContentEarnedXp { bonuses { __typename ...contentXpBonus } completionXp totalXp } } lifetimeXp } } } } leagues { __typename ...leagues } }  fragment streaks on Activity { lessonsCompleted streak { calendar { code currentDay highlighted streakChargeUsed } canIncreaseStreak canShowStreakAnimation currentStreakLength historicLongestStreakDays longestStreakDays maxNumStreakCharges numAvailableStreakCharges streakChargeEndstateDisplay problemsAttemptedToday problemsAttemptedTotal problemsRequiredToday } }  fragment contentXpBonus on ContentXpBonus { bonusXp description }  fragment league on League { iconUrl level name }  fragment currentWeek on LeaguesWeek { endsAt joinBy startedAt }  fragment previousResults on LeaguesPreviousCohortResults { league { __typename ...league } subtitle title }  fragment leaguePlayer on LeaguesPlayer { activeCohortXp avatarColor avatarUrl name prevRank rank uuid }  fragment leagues on LeaguesLockedLeaguesInactiveLeaguesActive { __typename ... on LeaguesLocked { xpToUnlockLeagues } ... on LeaguesInactive { advancementMessage advancementState leagues { __typename ...league } currentLeague { __typename ...league } currentWeek { __typename ...currentWeek } previousCohortResults { __typename ...previousResults } welcomeToLeaguesDismissed } ... on LeaguesActive { advancementTitle advancementMessage advancementState cohortAnalyticsId leagues { __typename ...league } currentLeague { __typename ...league } currentWeek { __typename ...currentWeek } player { __typename ...leaguePlayer } leaderboard { __typename ...leaguePlayer } highestRankToDemote lowestRankToPromote maxPlayers previousCohortResults { __typename ...previousResults } welcomeToLeaguesDismissed } }"

  override fun name(): String = "ContentEndstate"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Writes contentSlug through StringAdapter and contentType as its raw enum string.
   * withDefaultValues is never consulted, since the document declares both variables as required.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("contentSlug")
    StringAdapter.toJson(writer, customScalarAdapters, contentSlug)
    writer.name("contentType")
    writer.value(contentType.rawValue)
  }

  /**
   * Both roots are nullable, so callers must check session and leagues for null before reading
   * deeper.
   */
  data class Data(
    val session: Session?,
    val leagues: Leagues?,
  ) : Query.Data

  data class Session(
    val activeUser: ActiveUser?,
  )

  /**
   * __typename tells which of LeaguesLocked, LeaguesInactive or LeaguesActive the server returned.
   * The fields for that variant sit in LeaguesData.
   */
  data class Leagues(
    val __typename: String,
    val leagues: LeaguesData,
  )

  data class ActiveUser(
    val activity: Activity,
  )

  data class Activity(
    val __typename: String,
    val xp: Xp,
    val streaks: Streaks,
  )

  data class Xp(
    val contentXp: ContentXp?,
    val lifetimeXp: Int,
  )

  /**
   * The document selects message only on ContentZeroXp, and bonuses, completionXp and totalXp only
   * on ContentEarnedXp. Both holders are nullable, so read the one that matches __typename.
   */
  data class ContentXp(
    val __typename: String,
    val onContentZeroXp: OnContentZeroXp?,
    val onContentEarnedXp: OnContentEarnedXp?,
  )

  data class OnContentZeroXp(
    val message: String?,
  )

  /**
   * Any bonus entry may be null. totalXp comes from the server as its own field and is not summed
   * here from completionXp and the bonuses.
   */
  data class OnContentEarnedXp(
    val bonuses: ArrayList<Bonuse?>,
    val completionXp: Int,
    val totalXp: Int,
  )

  data class Bonuse(
    val __typename: String,
    val contentXpBonus: ContentXpBonus,
  )
}
