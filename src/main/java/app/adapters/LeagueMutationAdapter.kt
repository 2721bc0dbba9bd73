/*
 * Parses the data root of ViewedContentEndstateXpMutation, whose sole key leagueMutation is
 * required, and writes it back. The nested object goes to UpdateViewedXpAdapter, which in turn
 * hands updateViewedXp to ErrorUnionAdapter, so a response passes through three adapters on this
 * path.
 */
package app.adapters

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.NullableAdapter
import app.graphql.queries.ViewedContentEndstateXpMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object LeagueMutationAdapter : Adapter<ViewedContentEndstateXpMutation.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ViewedContentEndstateXpMutation.Data {
        var _leagueMutation: ViewedContentEndstateXpMutation.LeagueMutation? = null
        loop@ while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // obj(false) means the nested object has no __typename passed in. There is no
                // NullableAdapter() wrapper, so a JSON null here fails inside the inner adapter rather
                // than yielding null.
                0 -> _leagueMutation = UpdateViewedXpAdapter.obj(false).fromJson(reader,
                        customScalarAdapters)
                else -> break@loop
            }
        }
        // Reached only after the loop has consumed every listed key; if leagueMutation never
        // appeared, the whole mutation result fails here instead of returning Data with a null
        // field.
        val leagueMutation = _leagueMutation ?: missingField(reader, "leagueMutation")
        return ViewedContentEndstateXpMutation.Data(
    leagueMutation = leagueMutation
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ViewedContentEndstateXpMutation.Data,
    ) {
        writer.name("leagueMutation")
        // The name is written before the value, as JsonWriter requires; the braces of the nested
        // object come from the obj wrapper.
        UpdateViewedXpAdapter.obj(false).toJson(writer, customScalarAdapters, value.leagueMutation)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "leagueMutation"
    )
}
