/*
 * Converts UpdateViewedRuxMutation's Data to and from JSON; its single required field,
 * updateServedRuxViewedTs, is handed to UpdateRuxResultAdapter.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import app.graphql.queries.UpdateViewedRuxMutation.UpdateServedRuxViewedTs
import app.graphql.queries.UpdateViewedRuxMutation.Data as UpdateViewedRuxData
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object UpdateServedRuxViewedTsAdapter : Adapter<UpdateViewedRuxData> {
    val RESPONSE_NAMES = listOf("updateServedRuxViewedTs")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateViewedRuxData {
        var updateServedRuxViewedTs: UpdateServedRuxViewedTs? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object in memory before UpdateRuxResultAdapter
                // reads it, which lets that adapter rewind within it.
                0 -> updateServedRuxViewedTs = UpdateRuxResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // This reports a key that never appeared; there is no nullable() wrapper above, so the
        // read itself never assigns null.
        if (updateServedRuxViewedTs == null) {
            missingField(reader, "updateServedRuxViewedTs")
        }

        return UpdateViewedRuxData(updateServedRuxViewedTs!!,)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateViewedRuxData) {
        writer.name("updateServedRuxViewedTs")
        // The same obj(true) wrapper is used on write, so reading and writing agree on the form of
        // the nested object.
        UpdateRuxResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.updateServedRuxViewedTs)
    }

}
