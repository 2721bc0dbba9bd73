package app.adapters

import app.graphql.queries.InAppMessageQuery
import app.graphql.queries.InAppMessageQuery.Data
import app.graphql.queries.InAppMessageQuery.InAppMessage
import app.graphql.queries.InAppMessageQuery.Rux

/**
 * Both fields are nullable and never checked after the loop, so a response with neither key still
 * yields Data with two nulls.
 */
object RuxMessageAdapter : Adapter<InAppMessageQuery.Data> {
    val keys = listOf("inAppMessage", "rux")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Data {
        var inAppMessage: InAppMessage? = null
        var rux: Rux? = null
        while (true) {
            when (reader.selectName(keys)) {
                0 -> inAppMessage = nullable(wrap(InAppMessageAdapter, false)).read(reader, customScalarAdapters)
                // The two children are wrapped differently (false here, true for rux), and write
                // must use the same wrapping as read for each key.
                1 -> rux = nullable(wrap(RuxAdapter, true)).read(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(inAppMessage, rux)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("inAppMessage")
        nullable(wrap(InAppMessageAdapter, false)).write(writer, customScalarAdapters, value.inAppMessage)
        writer.name("rux")
        nullable(wrap(RuxAdapter, true)).write(writer, customScalarAdapters, value.rux)
    }
}
