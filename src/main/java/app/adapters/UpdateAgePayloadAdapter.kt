/*
 * Decodes the polymorphic updateAge result in two stages. A first pass reads only __typename. When
 * that name is UpdateAgePayload, the object is rewound and read again by
 * ActiveUserUpdateAgeAdapter. Any other typename leaves onUpdateAgePayload null, and the typename
 * is still returned. On output, __typename is written first and the fragment, if present, adds its
 * keys to that same object.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import app.graphql.queries.UpdateAgeMutation.OnUpdateAgePayload
import app.graphql.queries.UpdateAgeMutation.UpdateAge

object UpdateAgePayloadAdapter : Adapter<UpdateAge> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAge {
        var __typename: String? = null
        var onUpdateAgePayload: OnUpdateAgePayload? = null

        // Only __typename is collected in this pass, and any result other than 0 ends it.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing typename throws IllegalStateException instead of going through missingField.
        if (__typename == null) throw IllegalStateException("__typename was not found")
        // For example, "UpdateAgePayload" passes and the fragment is read, while any other name
        // skips it.
        if (possibleTypes("UpdateAgePayload").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // The reader must be able to restart this object, as one buffered by an object wrapper
            // can.
            reader.rewind()
            onUpdateAgePayload = ActiveUserUpdateAgeAdapter.fromJson(reader, customScalarAdapters)
        }
        return UpdateAge(
            __typename = __typename,
            onUpdateAgePayload = onUpdateAgePayload
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAge) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        val onUpdateAgePayload = value.onUpdateAgePayload
        // When the fragment is null, only __typename is written.
        if (onUpdateAgePayload != null) {
            ActiveUserUpdateAgeAdapter.toJson(writer, customScalarAdapters, onUpdateAgePayload)
        }
    }
}
