package app.adapters

import app.api.internal.Adapter
import app.api.internal.Adapters
import app.api.internal.CustomScalarAdapters
import app.graphql.queries.UpdateViewedRuxMutation.OnAPIErrorObjectNotFound
import app.json.JsonReader2
import app.json.JsonWriter
import app.util.Assertions.missingField

/**
 * Reads the message of the object-not-found error, where message is required.
 */
object MessageResultAdapter : Adapter<OnAPIErrorObjectNotFound> {
    val RESPONSE_NAMES = listOf("message")
    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnAPIErrorObjectNotFound) {
        writer.name("message")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.message)

    }

    /**
     * Only message is taken; any other key ends the loop.
     */
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OnAPIErrorObjectNotFound {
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


        return OnAPIErrorObjectNotFound(message!!)
    }
}
