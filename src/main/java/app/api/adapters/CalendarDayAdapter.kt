/*
 * Maps one streak calendar day, a code and three flags, to and from a CalendarDay. Keys are read
 * in any order and written in the order code, currentDay, highlighted, streakChargeUsed into an
 * object the caller opens.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/** Written from its caller (StreakInfoAdapter's calendar list): one day of the streak calendar, every field required. */
object CalendarDayAdapter : Adapter<CalendarDay> {
    /**
     * Each name's position is its branch index in fromJson, so reordering this list means
     * renumbering the when branches.
     */
    private val RESPONSE_NAMES = listOf("code", "currentDay", "highlighted", "streakChargeUsed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarDay {
        var code: String? = null
        var currentDay: Boolean? = null
        var highlighted: Boolean? = null
        var streakChargeUsed: Boolean? = null
        // The loop runs until selectName returns an index not in the list; a key met twice keeps
        // its last value, since each branch just assigns.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> currentDay = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> highlighted = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> streakChargeUsed = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A false flag passes, since ?: tests only for null; arguments are checked in order, so
        // with both code and highlighted missing the error names code.
        return CalendarDay(
            code = code ?: missingField(reader, "code"),
            currentDay = currentDay ?: missingField(reader, "currentDay"),
            highlighted = highlighted ?: missingField(reader, "highlighted"),
            streakChargeUsed = streakChargeUsed ?: missingField(reader, "streakChargeUsed"),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarDay) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("currentDay")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.currentDay)
        writer.name("highlighted")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.highlighted)
        writer.name("streakChargeUsed")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.streakChargeUsed)
    }
}
