/*
 * Parses the leagueMutation object of ViewedContentEndstateXpMutation and writes it back; its
 * single required key updateViewedXp is handed to ErrorUnionAdapter through obj(true).
 * LeagueMutationAdapter calls this adapter for the mutation's data root, so a missing key here
 * fails the whole mutation response.
 */
package app.adapters

import com.apollographql.apollo.api.NullableAdapter
import app.graphql.queries.ViewedContentEndstateXpMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object UpdateViewedXpAdapter : Adapter<ViewedContentEndstateXpMutation.LeagueMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ViewedContentEndstateXpMutation.LeagueMutation {
        var _updateViewedXp: ViewedContentEndstateXpMutation.UpdateViewedXp? = null
        loop@ while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // obj(true) passes __typename to ErrorUnionAdapter. There is no NullableAdapter(), so a
                // JSON null is not accepted as an empty result.
                0 -> _updateViewedXp = ErrorUnionAdapter.obj(true).fromJson(reader,
                        customScalarAdapters)
                else -> break@loop
            }
        }
        // Runs once selectName reports no further listed key; a response without updateViewedXp
        // raises missingField instead of building LeagueMutation.
        val updateViewedXp = _updateViewedXp ?: missingField(reader, "updateViewedXp")
        return ViewedContentEndstateXpMutation.LeagueMutation(
    updateViewedXp = updateViewedXp
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ViewedContentEndstateXpMutation.LeagueMutation,
    ) {
        writer.name("updateViewedXp")
        // Uses the same obj(true) wrapping as fromJson, so what is written matches what is read.
        ErrorUnionAdapter.obj(true).toJson(writer, customScalarAdapters, value.updateViewedXp)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "updateViewedXp"
    )
}
