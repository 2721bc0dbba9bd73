package app.adapters

import app.graphql.Adapter
import app.graphql.Adapters
import app.graphql.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.SaveNuxAnswersMutation.Data
import app.graphql.queries.SaveNuxAnswersMutation.SaveNuxAnswers
import B.Assertions.missingField

/**
 * Top-level Data for SaveNuxAnswersMutation. Its single field, saveNuxAnswers, is required.
 */
object SaveNuxAnswersMutationSelections: Adapter<Data> {
    val RESPONSE_NAMES = listOf("saveNuxAnswers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var saveNuxAnswers: SaveNuxAnswers? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nested object is read by NuxAnswerFlagAdapter, whose only field is named
                // "_".
                0 -> saveNuxAnswers = Adapters.obj(NuxAnswerFlagAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(
            saveNuxAnswers = saveNuxAnswers ?: missingField(reader, "saveNuxAnswers")
        )
    }

    /**
     * Writes the same obj(NuxAnswerFlagAdapter, false) form that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("saveNuxAnswers")
        Adapters.obj(NuxAnswerFlagAdapter, false).toJson(writer, customScalarAdapters, value.saveNuxAnswers)
    }
}
