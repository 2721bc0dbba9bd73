package app.adapters

import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.api.runtime.Adapter
import app.api.runtime.Adapters
import app.api.runtime.CustomScalarAdapters
import app.graphql.queries.ContentEndstateQuery.ActiveUser
import app.graphql.queries.ContentEndstateQuery.Activity2
import app.util.Assertions

/**
 * Reads the active user for the content endstate query, with a required activity.
 */
object ActivityAdapter2 : Adapter<ActiveUser> {
    val RESPONSE_NAMES = listOf("activity")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ActiveUser {
        var activity: Activity2? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The cast rejects an explicit null activity; wrap gets true here, unlike the
                // false used for other object fields in these files.
                0 -> activity = Adapters.wrap(ActivityXpAdapter, true).fromJson(reader, customScalarAdapters) as Activity2
                else -> break
            }
        }
        // Runs only when the activity key was absent; missingField is expected to throw.
        if (activity == null) Assertions.missingField(reader, "activity")
        return ActiveUser(
            activity = activity
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveUser) {
        writer.name("activity")
        Adapters.wrap(ActivityXpAdapter, true).toJson(writer, customScalarAdapters, value.activity)
    }
}
