/*
 * Converts MarkStreakAnimationSeenMutation's Data to and from JSON; its single required field,
 * updateUserActions, is parsed as a nested object by ErrorsAdapter.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.queries.MarkStreakAnimationSeenMutation.Data
import app.graphql.queries.MarkStreakAnimationSeenMutation.UpdateUserActions
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object UpdateUserActionsAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf("updateUserActions")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var updateUserActions: UpdateUserActions? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) streams the nested object: it opens it, lets ErrorsAdapter read the
                // fields and closes it, without buffering.
                0 -> updateUserActions = ErrorsAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Data cannot be built without updateUserActions, so missingField names the field before
        // the !! below.
        if (updateUserActions == null) {
            missingField(reader, "updateUserActions")
        }

        // The named argument binds the value to Data's updateUserActions parameter.
        return Data(
            updateUserActions = updateUserActions!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("updateUserActions")
        // This is written with the same obj(false) wrapper as the read, so toJson produces the
        // object shape the parser expects.
        ErrorsAdapter.obj(false).toJson(writer, customScalarAdapters, value.updateUserActions)

    }

}
