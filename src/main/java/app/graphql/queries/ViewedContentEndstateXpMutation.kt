/*
 * Defines a GraphQL mutation that reports a list of viewed lessons or practices to
 * leagueMutation.updateViewedXp. The list is bound to the required $content variable, and the
 * document itself wraps it inline in the input object. LeagueMutationAdapter parses the reply into
 * Data, then LeagueMutation, then UpdateViewedXp. There, __typename and three nullable fields
 * reflect the inline fragments: an invalid-input error with fieldName and message, a not-found
 * error with message, or a payload with ignore.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import app.adapters.LeagueMutationAdapter
import adapters.ContentSlugInputAdapter
import app.learn.model.LessonOrPracticeReference

@Suppress("all")
data class ViewedContentEndstateXpMutation(
  val content: List<LessonOrPracticeReference>,
) : Mutation<ViewedContentEndstateXpMutation.Data> {
  override fun document(): String =
      "mutation ViewedContentEndstateXp(${'$'}content: [LessonOrPracticeReference!]!) { leagueMutation { updateViewedXp(input: { content: ${'$'}content } ) { __typename ... on APIErrorInvalidInput { fieldName message } ... on APIErrorObjectNotFound { message } ... on UpdateViewedXPPayload { ignore } } } }"

  override fun name(): String = "ViewedContentEndstateXp"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun id(): String =
      "1ca807384f48cd8ad6a6436fd8dbed94527740978a00fb2cbf300efee6588c9a"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean):
      Unit {
    writer.name("content")
    // list() applies ContentSlugInputAdapter to each element and writes a JSON array, so an empty
    // list is sent as []. The document types both the list and its elements as non-null.
    ContentSlugInputAdapter.obj(false).list().toJson(writer, customScalarAdapters, content)
  }

  override fun adapter(): Adapter<Data> =
      LeagueMutationAdapter.obj(false)

  data class Data(
    val leagueMutation: LeagueMutation,
  ) : Mutation.Data

  data class LeagueMutation(
    val updateViewedXp: UpdateViewedXp,
  )

  data class UpdateViewedXp(
    val `__typename`: String,
    val onAPIErrorInvalidInput: OnAPIErrorInvalidInput?,
    val onAPIErrorObjectNotFound: OnAPIErrorObjectNotFound?,
    val onUpdateViewedXPPayload: OnUpdateViewedXPPayload?,
  )

  data class OnAPIErrorInvalidInput(
    val fieldName: String,
    val message: String,
  )

  data class OnAPIErrorObjectNotFound(
    val message: String,
  )

  data class OnUpdateViewedXPPayload(
    val ignore: Boolean,
  )
}
