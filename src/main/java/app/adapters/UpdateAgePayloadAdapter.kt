package app.adapters

import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.api.runtime.Adapter
import app.api.runtime.Adapters
import app.api.runtime.CustomScalarAdapters
import app.api.runtime.TypeMatcher
import app.graphql.queries.UpdateAgeMutation.OnUpdateAgePayload
import app.graphql.queries.UpdateAgeMutation.UpdateAge

/**
 * Reads the polymorphic updateAge result, choosing the fragment from __typename.
 */
object UpdateAgePayloadAdapter : Adapter<UpdateAge> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): UpdateAge {
        var __typename: String? = null
        var onUpdateAgePayload: OnUpdateAgePayload? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break@loop
            }
        }
        // __typename is required to pick a fragment, so its absence throws instead of returning a
        // partial result.
        if (__typename == null) throw IllegalStateException("__typename was not found")
        // Only a type matching UpdateAgePayload fills the fragment; other types leave
        // onUpdateAgePayload null.
        if (TypeMatcher.matches(TypeMatcher.possibleTypes("UpdateAgePayload"), customScalarAdapters.typeNames, __typename, customScalarAdapters.scalarTypes)) {
            // Rewinds so the fragment adapter can read the same object from its start, since
            // __typename was already consumed.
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
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Writes fragment fields into the same object after __typename, so they must be written in
        // one pass.
        val onUpdateAgePayload = value.onUpdateAgePayload
        if (onUpdateAgePayload != null) {
            ActiveUserUpdateAgeAdapter.toJson(writer, customScalarAdapters, onUpdateAgePayload)
        }
    }
}
