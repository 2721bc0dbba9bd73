/*
 * Converts the content end-state query's activeUser object to ActiveUser, whose required activity
 * field is an object decoded by ActivityXpAdapter. obj(true) buffers that nested object, which
 * lets ActivityXpAdapter rewind it and read its streaks fragment after its own fields.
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
import app.graphql.queries.ContentEndstateQuery.ActiveUser
import app.graphql.queries.ContentEndstateQuery.Activity

object ActivityAdapter2 : Adapter<ActiveUser> {
    val RESPONSE_NAMES = listOf("activity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveUser {
        var activity: Activity? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Buffering is needed because ActivityXpAdapter calls reader.rewind() on this
                // nested object.
                0 -> activity = ActivityXpAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws when the key is absent, so an ActiveUser is never built without an
        // activity.
        if (activity == null) missingField(reader, "activity")
        return ActiveUser(
            activity = activity
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveUser) {
        writer.name("activity")
        // Writes only the key and the nested object, since the caller has already opened this one.
        ActivityXpAdapter.obj(true).toJson(writer, customScalarAdapters, value.activity)
    }
}
