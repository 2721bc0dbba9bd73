/*
 * Decodes the root data of the Rux in-app message query, which has two optional parts. One is a
 * plain inAppMessage object read by InAppMessageAdapter; the other is a rux value read by
 * RuxModalUnionAdapter. Neither field is required, so an empty object gives Data(null, null).
 */
package app.adapters

import app.graphql.queries.InAppMessageRuxQuery
import app.graphql.queries.InAppMessageRuxQuery.Data
import app.graphql.queries.InAppMessageRuxQuery.InAppMessage
import app.graphql.queries.InAppMessageRuxQuery.Rux
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object RuxMessageAdapter : Adapter<InAppMessageRuxQuery.Data> {
    val keys = listOf("inAppMessage", "rux")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var inAppMessage: InAppMessage? = null
        var rux: Rux? = null
        while (true) {
            when (reader.selectName(keys)) {
                0 -> inAppMessage = InAppMessageAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // Unlike inAppMessage, rux is buffered with obj(true), which lets the union
                // adapter rewind over the object.
                1 -> rux = RuxModalUnionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(inAppMessage, rux)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // Both keys are always written, with JSON null for a part that is absent.
        writer.name("inAppMessage")
        InAppMessageAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.inAppMessage)
        writer.name("rux")
        RuxModalUnionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.rux)
    }
}
