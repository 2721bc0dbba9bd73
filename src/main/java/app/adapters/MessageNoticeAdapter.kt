package app.adapters

import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.api.runtime.Adapter
import app.api.runtime.Adapters
import app.api.runtime.CustomScalarAdapters
import app.graphql.queries.EnrollInLearningPathMutation.OnAPIErrorObjectNotFound
import app.util.Assertions

/**
 * Reads the "object not found" error variant with a required message.
 */
object MessageNoticeAdapter : Adapter<OnAPIErrorObjectNotFound> {
    val RESPONSE_NAMES = listOf("message")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OnAPIErrorObjectNotFound {
        var message: String? = null
        // Stops at the first key not in RESPONSE_NAMES or at the end of the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break@loop
            }
        }
        // Absent message fails here, so the returned error always holds a message.
        if (message == null) Assertions.missingField(reader, "message")
        return OnAPIErrorObjectNotFound(
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnAPIErrorObjectNotFound) {
        writer.name("message")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
