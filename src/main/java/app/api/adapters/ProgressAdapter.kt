/*
 * Converts between JSON and Streaks, which pairs a lesson count with an optional StreakInfo that
 * is read and written through StreakInfoAdapter. Reading accepts the two keys in any order and
 * requires only lessonsCompleted.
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

import app.adapters.OptionalFieldWriter

object ProgressAdapter : Adapter<Streaks> {
    private val RESPONSE_NAMES =
        listOf(
            "lessonsCompleted",
            "streak",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Streaks {
        var lessonsCompleted: kotlin.Int? = null
        var streak: StreakInfo? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> lessonsCompleted = IntAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) reads the nested object without buffering, and nullable() lets a JSON
                // null through as null.
                1 -> streak = StreakInfoAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // streak has no check, so an absent or null streak yields a Streaks with a null streak.
        if (lessonsCompleted == null) missingField(reader, "lessonsCompleted")

        return Streaks(
            lessonsCompleted = lessonsCompleted!!,
            streak = streak,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Streaks,
    ) {
        // Only lessonsCompleted is named directly here. The key "streak" is handed to
        // OptionalFieldWriter, and no writer.name call precedes the streak value, so the two calls
        // must stay in this order and keep that key argument.
        writer.name("lessonsCompleted")
        OptionalFieldWriter.write(
            value.lessonsCompleted,
            IntAdapter,
            writer,
            customScalarAdapters,
            "streak",
        )
        // A null streak is passed to the nullable wrapper rather than skipped.
        StreakInfoAdapter.obj(false).nullable().toJson(
            writer,
            customScalarAdapters,
            value.streak,
        )
    }
}
