package app.adapters

import app.graphql.Adapter
import app.graphql.Adapters
import app.graphql.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.SaveNuxAnswersMutation.SaveNuxAnswers
import B.Assertions.missingField

/**
 * Reads SaveNuxAnswers. Its only field is the boolean named "_" in JSON and _result in Kotlin.
 */
object NuxAnswerFlagAdapter: Adapter<SaveNuxAnswers> {
    val RESPONSE_NAMES = listOf("_")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveNuxAnswers {
        var _result: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _result = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The flag is required. A missing one goes to missingField under its JSON name "_".
        return SaveNuxAnswers(
            _result = _result ?: missingField(reader, "_")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveNuxAnswers) {
        writer.name("_")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value._result)
    }
}
