/*
 * Writes an UpdateServedRuxViewedTsInput as its single servedRuxUuid field, passed through as a
 * plain string; reading is unsupported and throws.
 */
package adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.learn.model.UpdateServedRuxViewedTsInput

object ServedRuxUuidInputAdapter : Adapter<UpdateServedRuxViewedTsInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateServedRuxViewedTsInput {
        // Input types appear only in requests, so reading one is rejected.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateServedRuxViewedTsInput) {
        writer.name("servedRuxUuid")
        // No format check happens here; whatever string servedRuxUuid holds is sent as it is.
        StringAdapter.toJson(writer, customScalarAdapters, value.servedRuxUuid)
    }
}
