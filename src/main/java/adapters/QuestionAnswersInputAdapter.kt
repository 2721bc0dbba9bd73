/*
 * Writes a SaveNuxAnswersInput as one questionAnswers field holding an array of answer objects.
 */
package adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import app.learn.model.SaveNuxAnswersInput

object QuestionAnswersInputAdapter : Adapter<SaveNuxAnswersInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveNuxAnswersInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveNuxAnswersInput) {
        writer.name("questionAnswers")
        // obj() adds beginObject/endObject around each answer's bare fields and list() wraps them
        // in an array, so two answers come out as [{questionSlug, answerSlug}, {questionSlug,
        // answerSlug}] and an empty list gives [].
        QuestionAnswerInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.questionAnswers)
    }
}
