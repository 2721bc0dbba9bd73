package app.adapters

import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.api.runtime.Adapter
import app.api.runtime.Adapters
import app.api.runtime.CustomScalarAdapters
import app.graphql.queries.EnrollInLearningPathMutation.OnEnrollInLearningPathPayload
import app.util.Assertions

/**
 * Reads the enroll payload whose only field is a required boolean named "_".
 */
object BooleanWrapperAdapter : Adapter<OnEnrollInLearningPathPayload> {
    val RESPONSE_NAMES = listOf("_")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OnEnrollInLearningPathPayload {
        var `_`: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The cast rejects an explicit null; only true or false is accepted.
                0 -> `_` = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean
                else -> break
            }
        }
        // Absence of "_" fails here, so the payload always holds a boolean.
        if (`_` == null) Assertions.missingField(reader, "_")
        return OnEnrollInLearningPathPayload(
            `_` = `_`
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnEnrollInLearningPathPayload) {
        writer.name("_")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.`_`)
    }
}
