/*
 * Decodes the updateLastViewedLeaderboardRank result, whose only field, errors, is an optional
 * list of error objects. LastViewedRankTypenameAdapter decodes each of those objects. The adapter
 * stack is built inline from the NullableAdapter, ListAdapter and ObjectAdapter constructors.
 * toJson rebuilds the same stack for writing.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ListAdapter
import app.graphql.queries.UpdateLastViewedLeaderboardRankMutation.Error
import app.graphql.queries.UpdateLastViewedLeaderboardRankMutation.UpdateLastViewedLeaderboardRank

object ErrorsListAdapter : Adapter<UpdateLastViewedLeaderboardRank> {
    val RESPONSE_NAMES = listOf("errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLastViewedLeaderboardRank {
        var errors: List<Error>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The outer NullableAdapter turns a JSON null into a null list. Inside it, every
                // element must be a non-null object, and the elements are not buffered.
                0 -> errors = NullableAdapter(ListAdapter(ObjectAdapter(LastViewedRankTypenameAdapter,
                    false))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // errors is null both when the key is absent and when its value is null. An empty array
        // gives an empty list.
        return UpdateLastViewedLeaderboardRank(
            errors = errors
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLastViewedLeaderboardRank) {
        writer.name("errors")
        // A null list is written as JSON null.
        NullableAdapter(ListAdapter(ObjectAdapter(LastViewedRankTypenameAdapter,
            false))).toJson(writer, customScalarAdapters, value.errors)
    }
}
