package app.adapters

import app.api.internal.Adapter
import app.api.internal.Adapters
import app.api.internal.CustomScalarAdapters
import app.graphql.queries.UpdateViewedRuxMutation.OnAPIErrorNoActiveUser
import app.json.JsonReader2
import app.json.JsonWriter
import app.util.Assertions.missingField

/**
 * Reads the message of the no-active-user error, where message is required.
 */
object MessagePayloadAdapter : Adapter<OnAPIErrorNoActiveUser> {
    val RESPONSE_NAMES = listOf("message")
    /**
     * write comes before read here, but both use the key message.
     */
    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnAPIErrorNoActiveUser) {
        writer.name("message")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.message)

    }

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OnAPIErrorNoActiveUser {
        var message: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent message is reported by missingField before the !! below.
        if (message == null) {
            missingField(reader, "message")
        }


        return OnAPIErrorNoActiveUser(message!!)
    }
}
