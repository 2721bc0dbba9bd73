package app.adapters

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.ActivityItem
import app.graphql.queries.ContentEndstateQuery.OnContentEarnedXp
import app.util.Assertions

/**
 * All three fields are required; a response without any one of them fails instead of defaulting to
 * zero or an empty list.
 */
object XpProgressAdapter : Adapter<OnContentEarnedXp> {
    val RESPONSE_NAMES = listOf(
        "bonuses", "completionXp", "totalXp"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnContentEarnedXp {

        var bonuses: List<ActivityItem>? = null
        var completionXp: Int? = null
        var totalXp: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each bonus entry is read as an object with the given flag set to true, unlike
                // the plain objects read elsewhere here.
                0 ->bonuses = Adapters.list(Adapters.obj(ActivityItemAdapter, true)).fromJson(reader, customScalarAdapters)
                1 -> completionXp = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> totalXp = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return OnContentEarnedXp(
            bonuses = bonuses ?: Assertions.missingField(reader, "bonuses"),
            completionXp = completionXp ?: Assertions.missingField(reader, "completionXp"),
            totalXp = totalXp ?: Assertions.missingField(reader, "totalXp")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnContentEarnedXp
    ) {
        writer.name("bonuses")
        Adapters.list(Adapters.obj(ActivityItemAdapter, true))
            .toJson(writer, customScalarAdapters, value.bonuses)
        writer.name("completionXp")
        Adapters.IntAdapter
            .toJson(writer, customScalarAdapters, value.completionXp)
        writer.name("totalXp")
        Adapters.IntAdapter
            .toJson(writer, customScalarAdapters, value.totalXp)
    }
}
