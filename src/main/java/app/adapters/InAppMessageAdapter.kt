/*
 * Converts an in-app message object of the Rux query to and from JSON, with eight fields read by
 * name in any order. ctaLabel, title, inAppMessageType and inAppMessageVariant are required
 * strings that are checked after the loop. ctaUrl, subtitle, imageUrl and riveData may be null or
 * absent. riveData is a nested object handled by RiveFileAdapter.
 */
package app.adapters

import app.graphql.queries.InAppMessageRuxQuery
import app.graphql.queries.InAppMessageRuxQuery.InAppMessage
import app.graphql.queries.InAppMessageRuxQuery.RiveData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object InAppMessageAdapter : Adapter<InAppMessageRuxQuery.InAppMessage> {
    /**
     * The position of each name in this list must match its when branch in fromJson. Reordering
     * the list without the branches would store values in the wrong fields.
     */
    val keys = listOf("ctaLabel", "ctaUrl", "title", "subtitle", "imageUrl", "riveData", "inAppMessageType", "inAppMessageVariant")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InAppMessage {
        var ctaLabel: String? = null
        var ctaUrl: String? = null
        var title: String? = null
        var subtitle: String? = null
        var imageUrl: String? = null
        var riveData: RiveData? = null
        var inAppMessageType: String? = null
        var inAppMessageVariant: String? = null
        // The locals start as null so that the checks after the loop can tell which required
        // fields never appeared.
        while (true) {
            when (reader.selectName(keys)) {
                0 -> ctaLabel = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> ctaUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A null riveData becomes null; otherwise RiveFileAdapter reads the nested object
                // straight from the stream, unbuffered.
                5 -> riveData = RiveFileAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                6 -> inAppMessageType = StringAdapter.fromJson(reader, customScalarAdapters)
                7 -> inAppMessageVariant = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The checks run in this order, so a message lacking both ctaLabel and title reports
        // ctaLabel. Each missingField call throws and stops parsing.
        if (ctaLabel == null) missingField(reader, "ctaLabel")
        if (title == null) missingField(reader, "title")
        if (inAppMessageType == null) missingField(reader, "inAppMessageType")
        if (inAppMessageVariant == null) missingField(reader, "inAppMessageVariant")
        return InAppMessage(ctaLabel, ctaUrl, title, subtitle, imageUrl, riveData, inAppMessageType, inAppMessageVariant)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InAppMessage) {
        // All eight keys are always written in a fixed order, with nullable ones as explicit JSON
        // null, whatever order they were read in.
        writer.name("ctaLabel")
        StringAdapter.toJson(writer, customScalarAdapters, value.ctaLabel)
        writer.name("ctaUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaUrl)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("subtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("imageUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        writer.name("riveData")
        RiveFileAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.riveData)
        writer.name("inAppMessageType")
        StringAdapter.toJson(writer, customScalarAdapters, value.inAppMessageType)
        writer.name("inAppMessageVariant")
        StringAdapter.toJson(writer, customScalarAdapters, value.inAppMessageVariant)
    }
}
