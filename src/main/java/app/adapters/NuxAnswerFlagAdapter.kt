/*
 * Maps the saveNuxAnswers result, a single required boolean sent under the JSON key "_", to
 * SaveNuxAnswers.result and back.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.SaveNuxAnswersMutation.SaveNuxAnswers

object NuxAnswerFlagAdapter: Adapter<SaveNuxAnswers> {
    /**
     * The response key is the literal "_". toJson writes the same key, so a round trip keeps it.
     */
    val RESPONSE_NAMES = listOf("_")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveNuxAnswers {
        var _result: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without "_" makes missingField throw. A false value is kept as a value and is
        // not treated as absent.
        return SaveNuxAnswers(
            result = _result ?: missingField(reader, "_")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveNuxAnswers) {
        writer.name("_")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}
