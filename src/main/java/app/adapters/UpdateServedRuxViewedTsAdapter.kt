package app.adapters

import app.api.internal.Adapter
import app.api.internal.Adapters
import app.api.internal.CustomScalarAdapters
import app.graphql.queries.UpdateViewedRuxMutation.UpdateServedRuxViewedTs
import app.graphql.queries.UpdateViewedRuxMutation.UpdateViewedRuxData
import app.json.JsonReader2
import app.json.JsonWriter
import app.util.Assertions.missingField

/**
 * Wraps the response of the viewed-rux mutation, whose single field is required.
 */
object UpdateServedRuxViewedTsAdapter : Adapter<UpdateViewedRuxData> {
    val RESPONSE_NAMES = listOf("updateServedRuxViewedTs")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): UpdateViewedRuxData {
        var updateServedRuxViewedTs: UpdateServedRuxViewedTs? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike most adapters here, adapt is called with true; write passes the same
                // value so both directions match.
                0 -> updateServedRuxViewedTs = Adapters.adapt(UpdateRuxResultAdapter, true).read(reader, customScalarAdapters)
                else -> break
            }
        }

        // The field is required, so a response without it is reported through missingField.
        if (updateServedRuxViewedTs == null) {
            missingField(reader, "updateServedRuxViewedTs")
        }

        return UpdateViewedRuxData(updateServedRuxViewedTs!!,)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateViewedRuxData) {
        writer.name("updateServedRuxViewedTs")
        Adapters.adapt(UpdateRuxResultAdapter, true).write(writer, customScalarAdapters, value.updateServedRuxViewedTs)
    }

}
