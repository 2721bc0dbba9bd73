/*
 * Converts the ActiveUser selection to and from JSON. The selection holds one required activity
 * object, and UserXpAdapter reads and writes its contents.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.graphql.queries.CombinedEndstateQuery.ActiveUser
import app.graphql.queries.CombinedEndstateQuery.Activity

object ActivityAdapter4: Adapter<ActiveUser> {
    /**
     * selectName returns index 0 for the activity key. Any other result ends the read loop.
     */
    val RESPONSE_NAMES = listOf("activity")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ActiveUser {
        var activity: Activity? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Passing true makes ObjectAdapter buffer the activity object, which UserXpAdapter
                // relies on because it rewinds to read its fragment fields.
                0 -> activity = ObjectAdapter(UserXpAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the loop never matched activity, missingField throws instead of building an
        // ActiveUser.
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
        ObjectAdapter(UserXpAdapter, true).toJson(writer, customScalarAdapters, value.activity)
    }
}
