package app.adapters

import app.api.internal.Adapter
import app.api.internal.Adapters
import app.api.internal.CustomScalarAdapters
import app.graphql.queries.MarkStreakAnimationSeenMutation.Data
import app.graphql.queries.MarkStreakAnimationSeenMutation.UpdateUserActions
import app.json.JsonReader2
import app.json.JsonWriter
import app.util.Assertions.missingField

/**
 * Reads the streak animation mutation data, where updateUserActions is required.
 */
object UpdateUserActionsAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf("updateUserActions")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Data {
        var updateUserActions: UpdateUserActions? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nested object is read with ErrorsAdapter, and write uses the same adapter
                // and flag.
                0 -> updateUserActions = Adapters.adapt(ErrorsAdapter, false).read(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent field is reported by missingField before the !! below.
        if (updateUserActions == null) {
            missingField(reader, "updateUserActions")
        }

        return Data(
            updateUserActions = updateUserActions!!,
        )
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("updateUserActions")
        Adapters.adapt(ErrorsAdapter, false).write(writer, customScalarAdapters, value.updateUserActions)

    }

}
