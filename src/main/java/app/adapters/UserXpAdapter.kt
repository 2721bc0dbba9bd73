/*
 * Maps the activity object to Activity and back, and it requires both __typename and xp. Its
 * rewind relies on the buffering that ActivityAdapter4 adds by wrapping it in ObjectAdapter with
 * true. toJson puts __typename, xp and the Streaks fields side by side in one object, which
 * mirrors what fromJson reads.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.api.adapters.ProgressAdapter
import app.graphql.queries.CombinedEndstateQuery.Activity
import app.graphql.queries.CombinedEndstateQuery.Xp
import app.api.adapters.Streaks

/**
 * Reads Activity. __typename and xp come from the loop, then the Streaks fragment from the same
 * object.
 */
object UserXpAdapter: Adapter<Activity> {
    val RESPONSE_NAMES = listOf("__typename", "xp")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Activity {
        var __typename: kotlin.String? = null
        var xp: Xp? = null
        var streaks: Streaks? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // xp is a nested object, parsed by XpTotalsAdapter inside an unbuffered
                // ObjectAdapter.
                1 -> xp = ObjectAdapter(XpTotalsAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the start of the same object
        reader.rewind()
        // ProgressAdapter's result is stored without a null check, unlike __typename and xp, which
        // go through missingField.
        streaks = ProgressAdapter.fromJson(reader, customScalarAdapters)
        // If the object lacks xp, missingField throws here even though the fragment has already
        // been parsed.
        return Activity(
            __typename = __typename ?: missingField(reader, "__typename"),
            xp = xp ?: missingField(reader, "xp"),
            streaks = streaks
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Activity,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("xp")
        ObjectAdapter(XpTotalsAdapter, false).toJson(writer, customScalarAdapters, value.xp)
        // The Streaks fields follow xp directly, with no key of their own.
        ProgressAdapter.toJson(writer, customScalarAdapters, value.streaks)
    }
}
