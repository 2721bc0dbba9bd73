/*
 * Converts the LeaguesQuery Activity object, which has one required xp field, by handing that
 * field to LifetimeXpAdapter inside an unbuffered ObjectAdapter. ActivityAdapter3 uses this
 * adapter for its activity field, so it sits between ActiveUser and Xp in the nested read and
 * write path.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.LeaguesQuery.Activity
import app.graphql.queries.LeaguesQuery.Xp
import com.apollographql.apollo.api.missingField

object ExperienceAdapter : Adapter<Activity> {
    val RESPONSE_NAMES = listOf(
        "xp"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Activity {

        var xp: Xp? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> xp =
                    ObjectAdapter(
                        LifetimeXpAdapter,
                        false
                    )
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // xp must be present; otherwise missingField throws rather than returning an Activity
        // without it.
        return Activity(
            xp = xp ?: missingField(reader, "xp")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Activity
    ) {
        writer.name("xp")
        // Writing mirrors reading, with a new unbuffered ObjectAdapter around LifetimeXpAdapter.
        ObjectAdapter(
            LifetimeXpAdapter,
            false
        )
            .toJson(writer, customScalarAdapters, value.xp)
    }
}
