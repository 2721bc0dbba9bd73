package app.adapters

import app.graphql.queries.InAppMessageQuery
import app.graphql.queries.InAppMessageQuery.InAppMessage
import app.graphql.queries.InAppMessageQuery.RiveData

object InAppMessageAdapter : Adapter<InAppMessageQuery.InAppMessage> {
    /**
     * Index order in keys must match the when branches below; reordering the list silently assigns
     * values to the wrong fields.
     */
    val keys = listOf("ctaLabel", "ctaUrl", "title", "subtitle", "imageUrl", "riveData", "inAppMessageType", "inAppMessageVariant")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): InAppMessage {
        var ctaLabel: String? = null
        var ctaUrl: String? = null
        var title: String? = null
        var subtitle: String? = null
        var imageUrl: String? = null
        var riveData: RiveData? = null
        var inAppMessageType: String? = null
        var inAppMessageVariant: String? = null
        while (true) {
            when (reader.selectName(keys)) {
                0 -> ctaLabel = StringAdapter.read(reader, customScalarAdapters)
                // ctaUrl, subtitle, imageUrl and riveData are optional and may stay null; only the
                // four StringAdapter fields are checked after the loop.
                1 -> ctaUrl = NullableStringAdapter.read(reader, customScalarAdapters)
                2 -> title = StringAdapter.read(reader, customScalarAdapters)
                3 -> subtitle = NullableStringAdapter.read(reader, customScalarAdapters)
                4 -> imageUrl = NullableStringAdapter.read(reader, customScalarAdapters)
                5 -> riveData = nullable(wrap(RiveFileAdapter, false)).read(reader, customScalarAdapters)
                6 -> inAppMessageType = StringAdapter.read(reader, customScalarAdapters)
                7 -> inAppMessageVariant = StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // Required fields are checked only after the whole object is read, so a missing one fails
        // regardless of key order.
        if (ctaLabel == null) Assertions.missingField(reader, "ctaLabel")
        if (title == null) Assertions.missingField(reader, "title")
        if (inAppMessageType == null) Assertions.missingField(reader, "inAppMessageType")
        if (inAppMessageVariant == null) Assertions.missingField(reader, "inAppMessageVariant")
        return InAppMessage(ctaLabel, ctaUrl, title, subtitle, imageUrl, riveData, inAppMessageType, inAppMessageVariant)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InAppMessage) {
        writer.name("ctaLabel")
        StringAdapter.write(writer, customScalarAdapters, value.ctaLabel)
        writer.name("ctaUrl")
        NullableStringAdapter.write(writer, customScalarAdapters, value.ctaUrl)
        writer.name("title")
        StringAdapter.write(writer, customScalarAdapters, value.title)
        writer.name("subtitle")
        NullableStringAdapter.write(writer, customScalarAdapters, value.subtitle)
        writer.name("imageUrl")
        NullableStringAdapter.write(writer, customScalarAdapters, value.imageUrl)
        writer.name("riveData")
        // riveData uses the same nullable wrapping as read so a null value writes as JSON null.
        nullable(wrap(RiveFileAdapter, false)).write(writer, customScalarAdapters, value.riveData)
        writer.name("inAppMessageType")
        StringAdapter.write(writer, customScalarAdapters, value.inAppMessageType)
        writer.name("inAppMessageVariant")
        StringAdapter.write(writer, customScalarAdapters, value.inAppMessageVariant)
    }
}
