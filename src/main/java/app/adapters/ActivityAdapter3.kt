/*
 * Decodes and encodes the LeaguesQuery ActiveUser object, whose one required field, activity, is
 * handled by ExperienceAdapter through an unbuffered ObjectAdapter. ExperienceAdapter in turn
 * reads the nested xp object, so this adapter is one link in the ActiveUser, Activity, Xp chain of
 * nested reads and writes.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.LeaguesQuery.ActiveUser
import app.graphql.queries.LeaguesQuery.Activity
import com.apollographql.apollo.api.missingField

object ActivityAdapter3 : Adapter<ActiveUser> {
    val RESPONSE_NAMES = listOf(
        "activity"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveUser {

        var activity: Activity? = null

        // Keys are read until selectName returns an index outside RESPONSE_NAMES, which ends the
        // object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> activity =
                    ObjectAdapter(
                        ExperienceAdapter,
                        false
                    )
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // activity is required: if the key never appeared, missingField throws instead of building
        // a model holding null.
        return ActiveUser(
            activity = activity ?: missingField(reader, "activity")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActiveUser
    ) {
        writer.name("activity")
        ObjectAdapter(
            ExperienceAdapter,
            false
        )
            .toJson(writer, customScalarAdapters, value.activity)
    }
}
