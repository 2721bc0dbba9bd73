/*
 * Decodes the content end-state query's activity object in two passes. The first pass reads
 * __typename and xp. The object is then rewound and read again by ProgressAdapter to fill the
 * streaks fragment. The required xp object goes through ExperienceXpAdapter without buffering.
 * ActivityAdapter2 wraps this adapter with obj(true), which provides the rewindable reader that
 * the second pass needs.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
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
import app.api.adapters.Streaks
import app.api.adapters.ProgressAdapter
import app.graphql.queries.ContentEndstateQuery.Activity
import app.graphql.queries.ContentEndstateQuery.Xp

object ActivityXpAdapter : Adapter<Activity> {
    /**
     * Each index in this list matches a when branch below: 0 is __typename and 1 is xp.
     */
    val RESPONSE_NAMES = listOf("__typename", "xp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Activity {
        var __typename: String? = null
        var xp: Xp? = null
        var streaks: Streaks? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> xp = ExperienceXpAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The rewind always happens, even after both fields have been read, because the streaks
        // fragment is decoded with no typename condition.
        reader.rewind()
        streaks = ProgressAdapter.fromJson(reader, customScalarAdapters)
        // Both checks come after the fragment pass. The first check that fails throws, so a
        // missing xp is reported only when __typename was present.
        if (__typename == null) missingField(reader, "__typename")
        if (xp == null) missingField(reader, "xp")
        return Activity(
            __typename = __typename,
            xp = xp,
            streaks = streaks
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Activity) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("xp")
        ExperienceXpAdapter.obj(false).toJson(writer, customScalarAdapters, value.xp)
        // ProgressAdapter is called without a preceding name, so its output lands directly in this
        // object beside __typename and xp.
        ProgressAdapter.toJson(writer, customScalarAdapters, value.streaks)
    }
}
