/*
 * Decodes the polymorphic updateName result of UpdateNameMutation. It reads __typename, and when
 * that equals UpdateNamePayload it rewinds and reads the same object again through
 * UpdateNamePayloadAdapter to fill the fragment. Encoding writes __typename and then, only if the
 * fragment is set, the fragment's fields into the same object. The rewind relies on the caller
 * supplying a buffered reader.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.UpdateNameMutation.OnUpdateNamePayload
import app.graphql.queries.UpdateNameMutation.UpdateName

object UpdateNameResponseAdapter : Adapter<UpdateName> {
    val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateName {

        var typename: String? = null
        var onFlagResult: OnUpdateNamePayload? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 stores __typename; the first other result moves on to the fragment
                // decision.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // The fragment decision needs __typename, so its absence throws
                    // IllegalStateException before any check.
                    if (typename == null) throw IllegalStateException("__typename was not found")
                    val type = "UpdateNamePayload"
                    // This is true only for the typename UpdateNamePayload; any other value leaves
                    // onFlagResult null, and the loop breaks either way.
                    if (possibleTypes(type).evaluate(
                            customScalarAdapters.falseVariables,
                            typename,
                            customScalarAdapters.deferredFragmentIdentifiers,
                            null
                        )
                    ) {
                        // Rewinding restarts the object, so the fragment adapter reads it from its
                        // first field rather than from after __typename.
                        reader.rewind()
                        onFlagResult =
                            UpdateNamePayloadAdapter.fromJson(reader, customScalarAdapters)
                    }

                    break
                }
            }
        }

        return UpdateName(typename, onFlagResult)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateName
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        value.onUpdateNamePayload?.let {
            UpdateNamePayloadAdapter.toJson(writer, customScalarAdapters, it)
        }
    }
}
