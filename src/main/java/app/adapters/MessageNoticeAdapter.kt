/*
 * Handles the enroll mutation's object-not-found error fragment, which has a single required
 * string field, message. Keys are read until selectName returns anything other than 0. The key is
 * matched the same way as in MessageErrorAdapter, but the result type is OnAPIErrorObjectNotFound.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.EnrollInLearningPathMutation.OnAPIErrorObjectNotFound

object MessageNoticeAdapter : Adapter<OnAPIErrorObjectNotFound> {
    val RESPONSE_NAMES = listOf("message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnAPIErrorObjectNotFound {
        var message: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // StringAdapter rejects an explicit null and missingField throws if the key never
        // appeared, so message is never null after this line.
        if (message == null) missingField(reader, "message")
        return OnAPIErrorObjectNotFound(
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnAPIErrorObjectNotFound) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
