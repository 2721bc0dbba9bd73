/*
 * Writes a NuxQuestionAnswer as bare questionSlug and answerSlug fields.
 * QuestionAnswersInputAdapter wraps it in obj(), so each answer becomes its own JSON object inside
 * a list.
 */
package adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.learn.model.NuxQuestionAnswer

object QuestionAnswerInputAdapter : Adapter<NuxQuestionAnswer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NuxQuestionAnswer {
        // Only writing is supported for this input type.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NuxQuestionAnswer) {
        // Fields appear in the emitted object in the order they are written here.
        writer.name("questionSlug")
        StringAdapter.toJson(writer, customScalarAdapters, value.questionSlug)

        writer.name("answerSlug")
        StringAdapter.toJson(writer, customScalarAdapters, value.answerSlug)
    }
}
