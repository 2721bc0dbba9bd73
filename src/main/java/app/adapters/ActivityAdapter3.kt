package app.adapters

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.LeaguesQuery.ActiveUser
import app.graphql.queries.LeaguesQuery.Activity2
import app.util.Assertions

/**
 * Activity is required and read with ExperienceAdapter; an absent field fails through the missing
 * field assertion rather than yielding null.
 */
object ActivityAdapter3 : Adapter<ActiveUser> {
    val RESPONSE_NAMES = listOf(
        "activity"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveUser {

        var activity: Activity2? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> activity =
                    Adapters.obj(
                        ExperienceAdapter,
                        false
                    )
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ActiveUser(
            activity = activity ?: Assertions.missingField(reader, "activity")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActiveUser
    ) {
        writer.name("activity")
        Adapters.obj(
            ExperienceAdapter,
            false
        )
            .toJson(writer, customScalarAdapters, value.activity)
    }
}
