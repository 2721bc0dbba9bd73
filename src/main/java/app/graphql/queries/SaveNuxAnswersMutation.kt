/*
 * Sends the saveNuxAnswers GraphQL mutation through the Apollo runtime. The one input variable is
 * written through QuestionAnswersInputAdapter, and SaveNuxAnswersMutationSelections reads the
 * reply into Data. Data holds only the Boolean the server returns for the "_" field.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import adapters.QuestionAnswersInputAdapter
import app.adapters.SaveNuxAnswersMutationSelections
import app.learn.model.SaveNuxAnswersInput

data class SaveNuxAnswersMutation(
  val input: SaveNuxAnswersInput
) : Mutation<SaveNuxAnswersMutation.Data> {
  override fun id() = "7eca0708a696858d6cef2f94fe7ad56bafb6f22191cfb7aee663295fccd83344"

  /**
   * The "$" signs are escaped so Kotlin keeps "$input" as literal text. That variable name must
   * match the key that serializeVariables writes.
   */
  override fun document() = "mutation saveNuxAnswers(\$input: SaveNuxAnswersInput!) { saveNuxAnswers(input: \$input) { _ } }"

  override fun name() = "saveNuxAnswers"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    // Writes the whole input object as the value of the "input" key. The name call must come
    // first, or the writer has no key to pair the value with.
    QuestionAnswersInputAdapter.obj(false).toJson(writer, customScalarAdapters, this@SaveNuxAnswersMutation.input)
  }

  override fun adapter(): Adapter<Data> = SaveNuxAnswersMutationSelections.obj(false)

  data class Data(
    val saveNuxAnswers: SaveNuxAnswers
  ) : Mutation.Data

  data class SaveNuxAnswers(
    val result: Boolean
  ) {
    // The GraphQL field is named "_", which cannot be used as a Kotlin property name
    override fun toString() = "SaveNuxAnswers(_=$result)"
  }
}
