/*
 * Parses a leagues object whose shape depends on its __typename into LeaguesData, filling at most
 * one of the locked, inactive and active branches. Every level that carries __typename is read
 * twice: a first pass finds __typename, rewind returns to the object's start, and a second pass
 * reads the fields. That is why each object adapter built here is wrapped in obj(true). The
 * Spread-based and advancement-state adapters are built once at object level and used by the
 * Inactive and Active readers. toJson mirrors this, writing fields into an object its caller has
 * already opened.
 */
package app.api.adapters

import adapters.ContentTypeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * The leagues fragment (written from its callers, TypenameWrapperAdapter, CombinedEndstateLeaguesAdapter and
 * LeagueSessionAdapter): __typename, then the fields of the one inline fragment that __typename
 * names (LeaguesLocked, LeaguesInactive or LeaguesActive), read again from the start of the same
 * buffered object.
 */
object LeagueStateAdapter : Adapter<LeaguesData> {
    /**
     * Used by both this adapter and Spread to pick out only __typename in the first pass.
     */
    private val TYPENAME = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaguesData {
        var typename: String? = null
        // The loop keeps going while the next selected name is __typename and stops at the first
        // other result, so typename holds the last __typename value seen.
        while (reader.selectName(TYPENAME) == 0) typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // missingField throws, so past this line typename is known to be non-null.
        if (typename == null) missingField(reader, "__typename")
        // Without rewind, the branch reader would start where the first pass stopped, not at the
        // object's first key.
        reader.rewind()
        // The three typename comparisons are exact and exclusive, so at most one branch reader
        // consumes the object. "LeaguesActive" runs Active and leaves onLeaguesLocked and
        // onLeaguesInactive null, while an unknown typename leaves all three null.
        return LeaguesData(
            __typename = typename,
            onLeaguesLocked = if (typename == "LeaguesLocked") Locked.fromJson(reader, customScalarAdapters) else null,
            onLeaguesInactive = if (typename == "LeaguesInactive") Inactive.fromJson(reader, customScalarAdapters) else null,
            onLeaguesActive = if (typename == "LeaguesActive") Active.fromJson(reader, customScalarAdapters) else null,
        )
    }

    /**
     * Writes __typename and then the fields of each non-null branch directly beside it, with no
     * nested object for the branch.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaguesData) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.onLeaguesLocked?.let { Locked.toJson(writer, customScalarAdapters, it) }
        value.onLeaguesInactive?.let { Inactive.toJson(writer, customScalarAdapters, it) }
        value.onLeaguesActive?.let { Active.toJson(writer, customScalarAdapters, it) }
    }

    /** An object of `__typename ...fragment`: the fragment's fields sit beside __typename. */
    private class Spread<W : Any, F>(
        private val fragment: Adapter<F>,
        private val wrap: (String, F) -> W,
        private val typename: (W) -> String,
        private val unwrap: (W) -> F,
    ) : Adapter<W> {
        /**
         * Same two-pass read as the outer fromJson: find __typename, rewind, then hand the whole
         * object to the fragment adapter, which reads the fragment's fields from the start.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): W {
            var typename: String? = null
            while (reader.selectName(TYPENAME) == 0) typename = StringAdapter.fromJson(reader, customScalarAdapters)
            if (typename == null) missingField(reader, "__typename")
            reader.rewind()
            // wrap pairs the typename with the fragment's value; for example, LeaguesData::League
            // builds a League from the __typename and the LeagueAdapter result.
            return wrap(typename, fragment.fromJson(reader, customScalarAdapters))
        }

        /**
         * typename and unwrap take the two parts back out of the wrapper, so the written object
         * has __typename followed by the fragment's own fields.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: W) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, typename(value))
            fragment.toJson(writer, customScalarAdapters, unwrap(value))
        }
    }

    /**
     * league and leagueRef read the same LeagueAdapter fields but wrap them in different types,
     * League for the inactive branch and LeagueRef for the active one. obj(true) gives each Spread
     * the buffered reader its rewind needs.
     */
    private val league = Spread(LeagueAdapter, LeaguesData::League, { it.__typename }, { it.league }).obj(true)
    private val leagueRef = Spread(LeagueAdapter, LeaguesData::LeagueRef, { it.__typename }, { it.league }).obj(true)
    /**
     * Only the current-league adapters are nullable, so a JSON null currentLeague gives null,
     * while the other Spread adapters expect an object; Spread's W : Any bound is what lets
     * nullable() apply.
     */
    private val currentLeague = Spread(LeagueAdapter, LeaguesData::CurrentLeague, { it.__typename }, { it.league }).obj(true).nullable()
    private val currentLeagueRef = Spread(LeagueAdapter, LeaguesData::CurrentLeagueRef, { it.__typename }, { it.league }).obj(true).nullable()
    /**
     * The week adapters use CurrentWeekAdapter2 and, like the league pair, differ only in the
     * wrapper type, CurrentWeek or CurrentWeekRef.
     */
    private val currentWeek = Spread(CurrentWeekAdapter2, LeaguesData::CurrentWeek, { it.__typename }, { it.currentWeek }).obj(true)
    private val currentWeekRef = Spread(CurrentWeekAdapter2, LeaguesData::CurrentWeekRef, { it.__typename }, { it.currentWeek }).obj(true)
    /**
     * Each leaderboard entry wraps LeaguePlayerAdapter; it is used only by the active branch, as a
     * list.
     */
    private val leaderboard = Spread(LeaguePlayerAdapter, LeaguesData::Leaderboard, { it.__typename }, { it.leaguePlayer }).obj(true)
    /**
     * Reads the AdvancementState that both branches carry; it is nullable, so a JSON null
     * advancementState gives null rather than an error.
     */
    private val advancementState = ContentTypeAdapter.nullable()

    private object Locked : Adapter<LeaguesData.OnLeaguesLocked> {
        private val NAMES = listOf("xpToUnlockLeagues")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaguesData.OnLeaguesLocked {
            var xpToUnlockLeagues: Int? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> xpToUnlockLeagues = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The only field is required; a value of 0 is kept, since only null or absence fails.
            return LeaguesData.OnLeaguesLocked(xpToUnlockLeagues ?: missingField(reader, "xpToUnlockLeagues"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaguesData.OnLeaguesLocked) {
            writer.name("xpToUnlockLeagues")
            IntAdapter.toJson(writer, customScalarAdapters, value.xpToUnlockLeagues)
        }
    }

    /**
     * Reads the inactive branch; the index of each name in NAMES is its when branch, from 0 for
     * advancementMessage to 6 for welcomeToLeaguesDismissed.
     */
    private object Inactive : Adapter<LeaguesData.OnLeaguesInactive> {
        private val NAMES = listOf("advancementMessage", "advancementState", "leagues", "currentLeague", "currentWeek",
            "previousCohortResults", "welcomeToLeaguesDismissed")
        /**
         * The inactive branch reads previousCohortResults through UserRootAdapter, where the
         * active branch uses UserNodeAdapter; both are buffered and nullable.
         */
        private val previousCohortResults = UserRootAdapter.obj(true).nullable()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaguesData.OnLeaguesInactive {
            var advancementMessage: String? = null
            var state: app.learn.model.AdvancementState? = null
            var leagues: List<LeaguesData.League>? = null
            var current: LeaguesData.CurrentLeague? = null
            var week: LeaguesData.CurrentWeek? = null
            var previous: LeaguesData.PreviousCohortResults? = null
            var dismissed: Boolean? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> advancementMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> state = advancementState.fromJson(reader, customScalarAdapters)
                    // Each element of leagues is read by the buffered league Spread, so each
                    // league object is also read in two passes.
                    2 -> leagues = league.list().fromJson(reader, customScalarAdapters)
                    3 -> current = currentLeague.fromJson(reader, customScalarAdapters)
                    4 -> week = currentWeek.fromJson(reader, customScalarAdapters)
                    5 -> previous = previousCohortResults.fromJson(reader, customScalarAdapters)
                    6 -> dismissed = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // leagues, currentWeek and welcomeToLeaguesDismissed are required and checked in that
            // order. advancementMessage, advancementState, currentLeague and previousCohortResults
            // may be absent and stay null. leagues is copied into an ArrayList, and an empty list
            // still counts as present.
            return LeaguesData.OnLeaguesInactive(
                advancementMessage = advancementMessage,
                advancementState = state,
                leagues = ArrayList(leagues ?: missingField(reader, "leagues")),
                currentLeague = current,
                currentWeek = week ?: missingField(reader, "currentWeek"),
                previousCohortResults = previous,
                welcomeToLeaguesDismissed = dismissed ?: missingField(reader, "welcomeToLeaguesDismissed"),
            )
        }

        /**
         * Writes all seven keys in NAMES order, with unset nullable fields written as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaguesData.OnLeaguesInactive) {
            writer.name("advancementMessage")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.advancementMessage)
            writer.name("advancementState")
            advancementState.toJson(writer, customScalarAdapters, value.advancementState)
            writer.name("leagues")
            league.list().toJson(writer, customScalarAdapters, value.leagues)
            writer.name("currentLeague")
            currentLeague.toJson(writer, customScalarAdapters, value.currentLeague)
            writer.name("currentWeek")
            currentWeek.toJson(writer, customScalarAdapters, value.currentWeek)
            writer.name("previousCohortResults")
            previousCohortResults.toJson(writer, customScalarAdapters, value.previousCohortResults)
            writer.name("welcomeToLeaguesDismissed")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.welcomeToLeaguesDismissed)
        }
    }

    /**
     * Reads the active branch; its 14 names map to when branches 0 to 13 in list order, so the
     * list and the branches must change together.
     */
    private object Active : Adapter<LeaguesData.OnLeaguesActive> {
        private val NAMES = listOf("advancementTitle", "advancementMessage", "advancementState", "cohortAnalyticsId",
            "leagues", "currentLeague", "currentWeek", "player", "leaderboard", "highestRankToDemote",
            "lowestRankToPromote", "maxPlayers", "previousCohortResults", "welcomeToLeaguesDismissed")
        /**
         * The player is required and read through a buffered UserDataAdapter object;
         * previousCohortResults below is optional.
         */
        private val player = UserDataAdapter.obj(true)
        private val previousCohortResults = UserNodeAdapter.obj(true).nullable()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaguesData.OnLeaguesActive {
            var advancementTitle: String? = null
            var advancementMessage: String? = null
            var state: app.learn.model.AdvancementState? = null
            var cohortAnalyticsId: Int? = null
            var leagues: List<LeaguesData.LeagueRef>? = null
            var current: LeaguesData.CurrentLeagueRef? = null
            var week: LeaguesData.CurrentWeekRef? = null
            var me: LeaguesData.Player? = null
            var board: List<LeaguesData.Leaderboard>? = null
            var highestRankToDemote: Int? = null
            var lowestRankToPromote: Int? = null
            var maxPlayers: Int? = null
            var previous: LeaguesData.PreviousCohortResultsRef? = null
            var dismissed: Boolean? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> advancementTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> advancementMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> state = advancementState.fromJson(reader, customScalarAdapters)
                    3 -> cohortAnalyticsId = IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> leagues = leagueRef.list().fromJson(reader, customScalarAdapters)
                    5 -> current = currentLeagueRef.fromJson(reader, customScalarAdapters)
                    6 -> week = currentWeekRef.fromJson(reader, customScalarAdapters)
                    7 -> me = player.fromJson(reader, customScalarAdapters)
                    // Each leaderboard entry is a separate buffered object; an empty leaderboard
                    // array is present and passes the later check.
                    8 -> board = leaderboard.list().fromJson(reader, customScalarAdapters)
                    9 -> highestRankToDemote = IntAdapter.fromJson(reader, customScalarAdapters)
                    10 -> lowestRankToPromote = IntAdapter.fromJson(reader, customScalarAdapters)
                    11 -> maxPlayers = IntAdapter.fromJson(reader, customScalarAdapters)
                    12 -> previous = previousCohortResults.fromJson(reader, customScalarAdapters)
                    13 -> dismissed = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Nine fields are required and checked in argument order, so if both player and
            // maxPlayers are missing, the error names player. Rank limits and maxPlayers of 0
            // pass, as the checks test only for null; leagues and leaderboard are copied into
            // ArrayLists.
            return LeaguesData.OnLeaguesActive(
                advancementTitle = advancementTitle,
                advancementMessage = advancementMessage,
                advancementState = state,
                cohortAnalyticsId = cohortAnalyticsId ?: missingField(reader, "cohortAnalyticsId"),
                leagues = ArrayList(leagues ?: missingField(reader, "leagues")),
                currentLeague = current,
                currentWeek = week ?: missingField(reader, "currentWeek"),
                player = me ?: missingField(reader, "player"),
                leaderboard = ArrayList(board ?: missingField(reader, "leaderboard")),
                highestRankToDemote = highestRankToDemote ?: missingField(reader, "highestRankToDemote"),
                lowestRankToPromote = lowestRankToPromote ?: missingField(reader, "lowestRankToPromote"),
                maxPlayers = maxPlayers ?: missingField(reader, "maxPlayers"),
                previousCohortResults = previous,
                welcomeToLeaguesDismissed = dismissed ?: missingField(reader, "welcomeToLeaguesDismissed"),
            )
        }

        /**
         * Writes all 14 keys in NAMES order, with unset optional fields written as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaguesData.OnLeaguesActive) {
            writer.name("advancementTitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.advancementTitle)
            writer.name("advancementMessage")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.advancementMessage)
            writer.name("advancementState")
            advancementState.toJson(writer, customScalarAdapters, value.advancementState)
            writer.name("cohortAnalyticsId")
            IntAdapter.toJson(writer, customScalarAdapters, value.cohortAnalyticsId)
            writer.name("leagues")
            leagueRef.list().toJson(writer, customScalarAdapters, value.leagues)
            writer.name("currentLeague")
            currentLeagueRef.toJson(writer, customScalarAdapters, value.currentLeague)
            writer.name("currentWeek")
            currentWeekRef.toJson(writer, customScalarAdapters, value.currentWeek)
            writer.name("player")
            player.toJson(writer, customScalarAdapters, value.player)
            writer.name("leaderboard")
            leaderboard.list().toJson(writer, customScalarAdapters, value.leaderboard)
            writer.name("highestRankToDemote")
            IntAdapter.toJson(writer, customScalarAdapters, value.highestRankToDemote)
            writer.name("lowestRankToPromote")
            IntAdapter.toJson(writer, customScalarAdapters, value.lowestRankToPromote)
            writer.name("maxPlayers")
            IntAdapter.toJson(writer, customScalarAdapters, value.maxPlayers)
            writer.name("previousCohortResults")
            previousCohortResults.toJson(writer, customScalarAdapters, value.previousCohortResults)
            writer.name("welcomeToLeaguesDismissed")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.welcomeToLeaguesDismissed)
        }
    }
}
