/*
 * Reads and writes the animation data of an in-app message: a file URL, an artboard name and a
 * state-machine name, all required strings. fromJson collects them in any key order and then
 * checks each one. toJson writes them in the order of responseNames.
 */
package app.adapters

import app.graphql.queries.InAppMessageRuxQuery.RiveData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object RiveFileAdapter : Adapter<RiveData> {
    /**
     * Each name's index is what selectName returns, so the numbered cases in fromJson depend on
     * this order.
     */
    val responseNames = listOf(
        "fileUrl",
        "artboard",
        "stateMachine",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RiveData {
        var fileUrl: String? = null
        var artboard: String? = null
        var stateMachine: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> fileUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> artboard = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> stateMachine = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Any of the three fields missing from the JSON makes missingField throw. This means no
        // RiveData exists without a file URL, artboard and state machine.
        return RiveData(
            fileUrl = fileUrl ?: missingField(reader, "fileUrl"),
            artboard = artboard ?: missingField(reader, "artboard"),
            stateMachine = stateMachine ?: missingField(reader, "stateMachine")
        )
    }

    /**
     * Writes only name/value pairs, relying on the caller or an obj wrapper to open and close the
     * surrounding object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RiveData) {
        writer.name("fileUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.fileUrl)
        writer.name("artboard")
        StringAdapter.toJson(writer, customScalarAdapters, value.artboard)
        writer.name("stateMachine")
        StringAdapter.toJson(writer, customScalarAdapters, value.stateMachine)
    }
}
