/*
 * Converts UpdateViewedRuxMutation's OnAPIErrorObjectNotFound, a single required message string,
 * to and from JSON; toJson writes only the name and value, with no surrounding object braces.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import app.graphql.queries.UpdateViewedRuxMutation.OnAPIErrorObjectNotFound
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object MessageResultAdapter : Adapter<OnAPIErrorObjectNotFound> {
    val RESPONSE_NAMES = listOf("message")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnAPIErrorObjectNotFound) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)

    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnAPIErrorObjectNotFound {
        var message: String? = null

        // The loop keeps reading while selectName finds message, which is index 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The result cannot be built without a message, so missingField reports it by name.
        if (message == null) {
            missingField(reader, "message")
        }


        return OnAPIErrorObjectNotFound(message!!)
    }
}
