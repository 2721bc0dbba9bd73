package app.adapters

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.LeaguesQuery.Activity2
import app.graphql.queries.LeaguesQuery.Xp
import app.util.Assertions

/**
 * The xp object is required and delegated to LifetimeXpAdapter in both directions, so the two
 * sides stay in step.
 */
object ExperienceAdapter : Adapter<Activity2> {
    val RESPONSE_NAMES = listOf(
        "xp"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Activity2 {

        var xp: Xp? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> xp =
                    Adapters.obj(
                        LifetimeXpAdapter,
                        false
                    )
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Activity2(
            xp = xp ?: Assertions.missingField(reader, "xp")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Activity2
    ) {
        writer.name("xp")
        Adapters.obj(
            LifetimeXpAdapter,
            false
        )
            .toJson(writer, customScalarAdapters, value.xp)
    }
}
