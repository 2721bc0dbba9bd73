/*
 * Top-level data adapter for SaveNuxAnswersMutation. It reads and writes the required
 * saveNuxAnswers object through NuxAnswerFlagAdapter.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.graphql.queries.SaveNuxAnswersMutation.Data
import app.graphql.queries.SaveNuxAnswersMutation.SaveNuxAnswers

object SaveNuxAnswersMutationSelections: Adapter<Data> {
    val RESPONSE_NAMES = listOf("saveNuxAnswers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var saveNuxAnswers: SaveNuxAnswers? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ObjectAdapter opens and closes the object around NuxAnswerFlagAdapter. false
                // skips buffering, and NuxAnswerFlagAdapter reads its one field straight through
                // without rewinding.
                0 -> saveNuxAnswers = ObjectAdapter(NuxAnswerFlagAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws if saveNuxAnswers was never matched, so Data always holds a value.
        return Data(
            saveNuxAnswers = saveNuxAnswers ?: missingField(reader, "saveNuxAnswers")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("saveNuxAnswers")
        ObjectAdapter(NuxAnswerFlagAdapter, false).toJson(writer, customScalarAdapters, value.saveNuxAnswers)
    }
}
