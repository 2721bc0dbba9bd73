/*
 * Reads and writes the enroll-in-learning-path payload fragment, which selects only the field
 * named _ and requires it to be a boolean. The value is stored in the Kotlin property underscore,
 * so the JSON key and the property name differ.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.EnrollInLearningPathMutation.OnEnrollInLearningPathPayload

object BooleanWrapperAdapter : Adapter<OnEnrollInLearningPathPayload> {
    val RESPONSE_NAMES = listOf("_")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnEnrollInLearningPathPayload {
        // Backticks are needed because a lone underscore is reserved in Kotlin and cannot be a
        // plain identifier.
        var `_`: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // BooleanAdapter rejects an explicit null; only true or false is accepted.
                0 -> `_` = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws when the key is absent, so a built payload always holds true or false.
        if (`_` == null) missingField(reader, "_")
        return OnEnrollInLearningPathPayload(
            underscore = `_`
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnEnrollInLearningPathPayload) {
        writer.name("_")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.underscore)
    }
}
