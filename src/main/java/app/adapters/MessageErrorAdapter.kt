package app.adapters

import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.api.runtime.Adapter
import app.api.runtime.Adapters
import app.api.runtime.CustomScalarAdapters
import app.graphql.queries.EnrollInLearningPathMutation.OnAPIErrorNoActiveUser
import app.util.Assertions

/**
 * Reads the "no active user" error variant, which carries only a required message.
 */
object MessageErrorAdapter : Adapter<OnAPIErrorNoActiveUser> {
    val RESPONSE_NAMES = listOf("message")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OnAPIErrorNoActiveUser {
        var message: String? = null
        // The loop ends when selectName returns anything other than 0, which covers unlisted keys
        // and the end of the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break@loop
            }
        }
        // A missing message fails here instead of building an error with a null message.
        if (message == null) Assertions.missingField(reader, "message")
        return OnAPIErrorNoActiveUser(
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnAPIErrorNoActiveUser) {
        writer.name("message")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
