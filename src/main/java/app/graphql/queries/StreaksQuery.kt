/*
 * Reads the active user's streak and lesson-progress figures in one query with no variables.
 * adapter() parses the reply into Data → Session → ActiveUser → Activity, and Activity holds the
 * streaks fragment data beside __typename. session and activeUser may both be null, so a caller
 * reaches the streaks only after two null checks. activity itself is non-null once activeUser is
 * present.
 */
package app.graphql.queries

import app.adapters.SessionAdapter4
import app.api.adapters.Streaks
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * ------------------------------------------------------------------------------
 * Fetches the active user's activity, including streak data.
 * ------------------------------------------------------------------------------
 */
class StreaksQuery : Query<StreaksQuery.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> =
            SessionAdapter4.obj()

    override fun id(): String =
            "39beee2d14c27b3007808d99a870a2290973c65431b4cb4553f42bc70f53119f"

    override fun document(): String =
            OPERATION_DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The query takes no variables.
    }

    /**
     * Every instance sends the same request, so all instances are equal and share the class-based
     * hash below.
     */
    override fun equals(other: Any?): Boolean =
            other != null && other.javaClass == StreaksQuery::class.java

    override fun hashCode(): Int =
            StreaksQuery::class.hashCode()

    override fun name(): String =
            OPERATION_NAME

    data class ActiveUser(
        val activity: Activity
    )

    /**
     * __typename is selected next to the fragment so the fragment declared on Activity can be
     * matched against the returned object's type.
     */
    data class Activity(
        val __typename: String,
        val streaks: Streaks
    )

    data class Data(
        val session: Session?
    ) : Query.Data

    data class Session(
        val activeUser: ActiveUser?
    )

    companion object {
        @JvmStatic
        private val OPERATION_NAME = "Streaks"

        /**
         * The streaks fragment selects counts such as currentStreakLength and
         * numAvailableStreakCharges, plus calendar entries with code, currentDay, highlighted and
         * streakChargeUsed. A field added here reaches callers only if the Streaks class also
         * gains it.
         */
        @JvmStatic
        private val OPERATION_DOCUMENT = """query $OPERATION_NAME { session { activeUser { activity { __typename ...streaks } } } }  fragment streaks on Activity { lessonsCompleted streak { calendar { code currentDay highlighted streakChargeUsed } canIncreaseStreak canShowStreakAnimation currentStreakLength historicLongestStreakDays longestStreakDays maxNumStreakCharges numAvailableStreakCharges streakChargeEndstateDisplay problemsAttemptedToday problemsAttemptedTotal problemsRequiredToday } }"""
    }
}
