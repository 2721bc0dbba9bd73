/*
 * Defines the enrollInLearningPath GraphQL mutation, which sends one input object and maps the
 * result into nested data classes. The client takes the text from document(), writes variables
 * with serializeVariables and parses the response with the adapter from adapter(). The result is a
 * union: the document asks for __typename plus one inline fragment per outcome. There are three
 * error types and the success payload.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import adapters.LearningPathInputAdapter
import app.adapters.LearningPathMutationAdapter
import app.learn.model.EnrollInLearningPathInput

data class EnrollInLearningPathMutation(
  val input: EnrollInLearningPathInput,
) : Mutation<EnrollInLearningPathMutation.Data> {
  /**
   * Parsing of the response into Data is handled by LearningPathMutationAdapter, wrapped by obj()
   * to read a JSON object.
   */
  override fun adapter(): Adapter<Data> = LearningPathMutationAdapter.obj()

  override fun id(): String = "d94094ef7ee19b2621fc276816280b2fcc79d0956d6e0a4e099105005f7c0623"

  override fun document(): String {
    return "mutation enrollInLearningPath(\$input: EnrollInLearningPathInput!) { learningPathMutation { enrollInLearningPath(input: \$input) { __typename ... on APIErrorInvalidInput { fieldName message } ... on APIErrorNoActiveUser { message } ... on APIErrorObjectNotFound { message } ... on EnrollInLearningPathPayload { _ } } } }"
  }

  /**
   * Writes the single variable under the key "input", which must match $input in document();
   * withDefaultValues is not used here.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    LearningPathInputAdapter.obj().toJson(writer, customScalarAdapters, input)
  }

  override fun name(): String = "enrollInLearningPath"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  data class Data(
      val learningPathMutation: LearningPathMutation) : Mutation.Data

  /**
   * Each On* field matches one inline fragment in document(), and __typename names the concrete
   * result type for callers to branch on.
   */
  data class EnrollInLearningPath(
      val __typename: String,
      val onAPIErrorInvalidInput: OnAPIErrorInvalidInput?,
      val onAPIErrorNoActiveUser: OnAPIErrorNoActiveUser?,
      val onAPIErrorObjectNotFound: OnAPIErrorObjectNotFound?,
      val onEnrollInLearningPathPayload: OnEnrollInLearningPathPayload?
  )

  data class LearningPathMutation(
      val enrollInLearningPath: EnrollInLearningPath
  )

  data class OnAPIErrorInvalidInput(
      val fieldName: String,
      val message: String
  )

  data class OnAPIErrorNoActiveUser(
      val message: String
  )

  data class OnAPIErrorObjectNotFound(
      val message: String
  )

  /**
   * underscore holds the payload's only selected field, spelled _ in the document.
   */
  data class OnEnrollInLearningPathPayload(
      val underscore: Boolean
  )
}
