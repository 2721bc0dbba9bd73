/*
 * Describes one GraphQL query that fetches, in a single request, the active user's streak data,
 * the XP earned for a given lesson and practice set, lifetime XP and the user's leagues state. The
 * two slugs are the only variables; serializeVariables writes them into the request, and
 * document() supplies the query text with its fragments. The response is parsed by
 * SessionLeaguesAdapter into the nested Data classes below, which mirror the shape of the
 * selection set.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.adapters.SessionLeaguesAdapter
import app.api.adapters.ContentXpBonus
import app.api.adapters.LeaguesData
import app.api.adapters.Streaks

data class CombinedEndstateQuery(
    val lessonSlug: String,
    val practiceSetSlug: String,
) : Query<CombinedEndstateQuery.Data> {
    /**
     * Apollo uses this fixed identifier for the operation, so it has to stay paired with the exact
     * text returned by document().
     */
    override fun id(): String {
        return "06ab3afa8b322a6f91f750a8bc9cc1962cc9ba66a19b88c5dac85a8868f31a94"
    }

    override fun document(): String {
        // Every fragment named in the query body is defined after it in the same string, so the
        // text stands on its own as a request.
        return "query CombinedEndstate(\$lessonSlug: String!, \$practiceSetSlug: String!) { session { activeUser { activity { __typename ...streaks xp { combinedContentXp(lessonSlug: \$lessonSlug, practiceSlug: \$practiceSetSlug) { __typename ... on ContentZeroXp { message } ... on SimplifiedContentEarnedXp { bonuses { __typename ...contentXpBonus } totalXp } } lifetimeXp } } } } leagues { __typename ...leagues } }  fragment streaks on Activity { lessonsCompleted streak { calendar { code currentDay highlighted streakChargeUsed } canIncreaseStreak canShowStreakAnimation currentStreakLength historicLongestStreakDays longestStreakDays maxNumStreakCharges numAvailableStreakCharges streakChargeEndstateDisplay problemsAttemptedToday problemsAttemptedTotal problemsRequiredToday } }  fragment contentXpBonus on ContentXpBonus { bonusXp description }  fragment league on League { iconUrl level name }  fragment currentWeek on LeaguesWeek { endsAt joinBy startedAt }  fragment previousResults on LeaguesPreviousCohortResults { league { __typename ...league } subtitle title }  fragment leaguePlayer on LeaguesPlayer { activeCohortXp avatarColor avatarUrl name prevRank rank uuid }  fragment leagues on LeaguesLockedLeaguesInactiveLeaguesActive { __typename ... on LeaguesLocked { xpToUnlockLeagues } ... on LeaguesInactive { advancementMessage advancementState leagues { __typename ...league } currentLeague { __typename ...league } currentWeek { __typename ...currentWeek } previousCohortResults { __typename ...previousResults } welcomeToLeaguesDismissed } ... on LeaguesActive { advancementTitle advancementMessage advancementState cohortAnalyticsId leagues { __typename ...league } currentLeague { __typename ...league } currentWeek { __typename ...currentWeek } player { __typename ...leaguePlayer } leaderboard { __typename ...leaguePlayer } highestRankToDemote lowestRankToPromote maxPlayers previousCohortResults { __typename ...previousResults } welcomeToLeaguesDismissed } }"
    }

    override fun name(): String {
        return "CombinedEndstate"
    }

    /**
     * The root field is named data and typed as Query, with no selections or arguments attached.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * Both variables are declared String! in the document, so both are always written and
     * withDefaultValues changes nothing here.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("lessonSlug")
        StringAdapter.toJson(writer, customScalarAdapters, this.lessonSlug)
        writer.name("practiceSetSlug")
        StringAdapter.toJson(writer, customScalarAdapters, this.practiceSetSlug)
    }

    override fun adapter(): Adapter<Data> {
        // Parsing is delegated to SessionLeaguesAdapter, and obj(false) reads it as a JSON object
        // without buffering first.
        return SessionLeaguesAdapter.obj(false)
    }

    /**
     * Both roots are nullable, so a response without a session still yields the leagues part and
     * the reverse.
     */
    data class Data(
        val session: Session?,
        val leagues: Leagues?,
    ) : Query.Data

    data class Session(
        val activeUser: ActiveUser?,
    )

    data class ActiveUser(
        val activity: Activity,
    )

    /**
     * The streaks field holds the fields of the streaks fragment, which the query spreads on
     * Activity.
     */
    data class Activity(
        val __typename: String,
        val xp: Xp,
        val streaks: Streaks,
    )

    data class Xp(
        val combinedContentXp: CombinedContentXp?,
        val lifetimeXp: Int,
    )

    /**
     * The query has inline fragments for two result types, and __typename tells which branch
     * applies. For ContentZeroXp only onContentZeroXp has a match, and for
     * SimplifiedContentEarnedXp only onSimplifiedContentEarnedXp does.
     */
    data class CombinedContentXp(
        val __typename: String,
        val onContentZeroXp: OnContentZeroXp?,
        val onSimplifiedContentEarnedXp: OnSimplifiedContentEarnedXp?,
    )

    data class OnContentZeroXp(
        val message: String?,
    )

    /**
     * totalXp is a separate field in the query and is not summed from the bonuses here.
     */
    data class OnSimplifiedContentEarnedXp(
        val bonuses: ArrayList<Bonuse>,
        val totalXp: Int,
    )

    data class Bonuse(
        val __typename: String,
        val contentXpBonus: ContentXpBonus,
    )

    /**
     * The leagues fragment covers the LeaguesLocked, LeaguesInactive and LeaguesActive types, and
     * __typename says which of them was returned.
     */
    data class Leagues(
        val __typename: String,
        val leagues: LeaguesData,
    )
}
