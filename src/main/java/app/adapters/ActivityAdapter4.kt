package app.adapters

import app.graphql.Adapter
import app.graphql.Adapters
import app.graphql.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.CombinedEndstateQuery.ActiveUser
import app.graphql.queries.CombinedEndstateQuery.Activity2
import B.Assertions.missingField

/**
 * Reads ActiveUser, whose activity object is required.
 */
object ActivityAdapter4: Adapter<ActiveUser> {
    val RESPONSE_NAMES = listOf("activity")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ActiveUser {
        var activity: Activity2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // fromJson and toJson both use obj(UserXpAdapter, true), so keep the flag the same
                // in both.
                0 -> activity = Adapters.obj(UserXpAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If activity never appears, missingField is reached rather than storing a null.
        return ActiveUser(
            activity = activity ?: missingField(reader, "activity")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActiveUser,
    ) {
        writer.name("activity")
        Adapters.obj(UserXpAdapter, true).toJson(writer, customScalarAdapters, value.activity)
    }
}
