/*
 * Converts the streak state object between JSON and StreakInfo: a calendar list, flags, streak
 * counts, streak charge counts, an optional end-state display, and daily and total problem counts.
 * Reading accepts keys in any order and requires every key except streakChargeEndstateDisplay.
 * Writing walks the keys in list order. Each OptionalFieldWriter call receives the key of the
 * field after it, so names and values form one chain that only works in this exact sequence.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import adapters.ServedTypeAdapter
import app.adapters.OptionalFieldWriter
import app.learn.model.StreakChargeEndstateDisplay

object StreakInfoAdapter : Adapter<StreakInfo> {
    /**
     * The index in this list is what selectName returns. Both the when branches in fromJson and
     * the order of writes in toJson follow it, so inserting a key means updating both.
     */
    private val RESPONSE_NAMES =
        listOf(
            "calendar",
            "canIncreaseStreak",
            "canShowStreakAnimation",
            "currentStreakLength",
            "historicLongestStreakDays",
            "longestStreakDays",
            "maxNumStreakCharges",
            "numAvailableStreakCharges",
            "streakChargeEndstateDisplay",
            "problemsAttemptedToday",
            "problemsAttemptedTotal",
            "problemsRequiredToday",
        )

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StreakInfo,
    ) {
        writer.name("calendar")
        // obj(false) wraps each calendar entry as an unbuffered object, and the list adapter emits
        // the surrounding array.
        CalendarDayAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.calendar)
        writer.name("canIncreaseStreak")
        // Each field writer call writes the value, then the name of the field that follows it.
        OptionalFieldWriter.write(
            value.canIncreaseStreak,
            BooleanAdapter,
            writer,
            customScalarAdapters,
            "canShowStreakAnimation",
        )
        OptionalFieldWriter.write(
            value.canShowStreakAnimation,
            BooleanAdapter,
            writer,
            customScalarAdapters,
            "currentStreakLength",
        )
        OptionalFieldWriter.write(
            value.currentStreakLength,
            IntAdapter,
            writer,
            customScalarAdapters,
            "historicLongestStreakDays",
        )
        OptionalFieldWriter.write(
            value.historicLongestStreakDays,
            IntAdapter,
            writer,
            customScalarAdapters,
            "longestStreakDays",
        )
        OptionalFieldWriter.write(
            value.longestStreakDays,
            IntAdapter,
            writer,
            customScalarAdapters,
            "maxNumStreakCharges",
        )
        OptionalFieldWriter.write(
            value.maxNumStreakCharges,
            IntAdapter,
            writer,
            customScalarAdapters,
            "numAvailableStreakCharges",
        )
        // The key passed here names streakChargeEndstateDisplay, whose value comes next from
        // ServedTypeAdapter, and that call receives no following key.
        OptionalFieldWriter.write(
            value.numAvailableStreakCharges,
            IntAdapter,
            writer,
            customScalarAdapters,
            "streakChargeEndstateDisplay",
        )
        // A null display is still written through the nullable wrapper, so the key named by the
        // previous call always gets a value.
        ServedTypeAdapter.nullable().toJson(
            writer,
            customScalarAdapters,
            value.streakChargeEndstateDisplay,
        )
        // This key is written explicitly because the ServedTypeAdapter call above passes no next
        // key, unlike the OptionalFieldWriter calls. Chain example: the numAvailableStreakCharges
        // call passes the key streakChargeEndstateDisplay, the nullable adapter writes the
        // display, and this line names problemsAttemptedToday.
        writer.name("problemsAttemptedToday")
        OptionalFieldWriter.write(
            value.problemsAttemptedToday,
            IntAdapter,
            writer,
            customScalarAdapters,
            "problemsAttemptedTotal",
        )
        OptionalFieldWriter.write(
            value.problemsAttemptedTotal,
            IntAdapter,
            writer,
            customScalarAdapters,
            "problemsRequiredToday",
        )
        // The last field has no successor key, so it goes straight through IntAdapter instead of
        // OptionalFieldWriter.
        IntAdapter.toJson(writer, customScalarAdapters, value.problemsRequiredToday)
    }

    /**
     * Every local starts null so that presence can be checked after the loop.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StreakInfo {
        var calendar: kotlin.collections.List<CalendarDay>? = null
        var canIncreaseStreak: kotlin.Boolean? = null
        var canShowStreakAnimation: kotlin.Boolean? = null
        var currentStreakLength: kotlin.Int? = null
        var historicLongestStreakDays: kotlin.Int? = null
        var longestStreakDays: kotlin.Int? = null
        var maxNumStreakCharges: kotlin.Int? = null
        var numAvailableStreakCharges: kotlin.Int? = null
        var streakChargeEndstateDisplay: StreakChargeEndstateDisplay? = null
        var problemsAttemptedToday: kotlin.Int? = null
        var problemsAttemptedTotal: kotlin.Int? = null
        var problemsRequiredToday: kotlin.Int? = null

        // Keys may arrive in any order; any result outside indices 0 to 11 ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> calendar = CalendarDayAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                1 ->
                    canIncreaseStreak =
                        BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 ->
                    canShowStreakAnimation =
                        BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> currentStreakLength = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> historicLongestStreakDays = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> longestStreakDays = IntAdapter.fromJson(reader, customScalarAdapters)
                6 -> maxNumStreakCharges = IntAdapter.fromJson(reader, customScalarAdapters)
                7 ->
                    numAvailableStreakCharges =
                        IntAdapter.fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null into a null display; because no missingField check
                // follows, an absent key also leaves it null.
                8 ->
                    streakChargeEndstateDisplay =
                        ServedTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                9 -> problemsAttemptedToday = IntAdapter.fromJson(reader, customScalarAdapters)
                10 -> problemsAttemptedTotal = IntAdapter.fromJson(reader, customScalarAdapters)
                11 -> problemsRequiredToday = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField does not return, so each of these eleven checks either throws out of
        // fromJson or proves its local non-null before the constructor.
        if (calendar == null) missingField(reader, "calendar")
        if (canIncreaseStreak == null) missingField(reader, "canIncreaseStreak")
        if (canShowStreakAnimation == null) missingField(reader, "canShowStreakAnimation")
        if (currentStreakLength == null) missingField(reader, "currentStreakLength")
        if (historicLongestStreakDays == null) missingField(reader, "historicLongestStreakDays")
        if (longestStreakDays == null) missingField(reader, "longestStreakDays")
        if (maxNumStreakCharges == null) missingField(reader, "maxNumStreakCharges")
        if (numAvailableStreakCharges == null) missingField(reader, "numAvailableStreakCharges")
        if (problemsAttemptedToday == null) missingField(reader, "problemsAttemptedToday")
        if (problemsAttemptedTotal == null) missingField(reader, "problemsAttemptedTotal")
        if (problemsRequiredToday == null) missingField(reader, "problemsRequiredToday")

        // The display is passed as it is, while the other eleven values are asserted non-null,
        // which the checks above already guarantee.
        return StreakInfo(
            calendar = calendar!!,
            canIncreaseStreak = canIncreaseStreak!!,
            canShowStreakAnimation = canShowStreakAnimation!!,
            currentStreakLength = currentStreakLength!!,
            historicLongestStreakDays = historicLongestStreakDays!!,
            longestStreakDays = longestStreakDays!!,
            maxNumStreakCharges = maxNumStreakCharges!!,
            numAvailableStreakCharges = numAvailableStreakCharges!!,
            streakChargeEndstateDisplay = streakChargeEndstateDisplay,
            problemsAttemptedToday = problemsAttemptedToday!!,
            problemsAttemptedTotal = problemsAttemptedTotal!!,
            problemsRequiredToday = problemsRequiredToday!!,
        )
    }
}
