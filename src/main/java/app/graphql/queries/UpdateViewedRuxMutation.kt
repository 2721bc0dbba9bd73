/*
 * Defines a GraphQL mutation that sends one UpdateServedRuxViewedTsInput as the required $input
 * variable to updateServedRuxViewedTs. serializeVariables writes that input under the key "input",
 * and adapter() parses the reply with UpdateServedRuxViewedTsAdapter into Data. The result is a
 * union: __typename names the concrete type, and the three nullable fields mirror the document's
 * three inline fragments, two error types carrying a message and a payload carrying success.
 */
package app.graphql.queries

import app.adapters.UpdateServedRuxViewedTsAdapter
import app.learn.model.UpdateServedRuxViewedTsInput
import adapters.ServedRuxUuidInputAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

@Suppress("all")
data class UpdateViewedRuxMutation(
  val input: UpdateServedRuxViewedTsInput,
) : Mutation<UpdateViewedRuxMutation.Data> {
  override fun document(): String =
      "mutation updateViewedRux(${'$'}input: UpdateServedRuxViewedTsInput!) { updateServedRuxViewedTs(input: ${'$'}input) { __typename ... on APIErrorNoActiveUser { message } ... on APIErrorObjectNotFound { message } ... on UpdateServedRuxViewedTsPayload { success } } }"

  override fun name(): String = "updateViewedRux"

  override fun id(): String =
      "6c0f71c4c1656b69cdc975199951a1e7a738865ab182f816fe57c351a4c3532a"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit {
    // The key must match the $input variable named in the document.
    writer.name("input")
    ServedRuxUuidInputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun adapter(): Adapter<Data> =
      UpdateServedRuxViewedTsAdapter.obj(false)

  data class Data(
    val updateServedRuxViewedTs: UpdateServedRuxViewedTs,
  ) : Mutation.Data

  data class UpdateServedRuxViewedTs(
    val `__typename`: String,
    val onAPIErrorNoActiveUser: OnAPIErrorNoActiveUser?,
    val onAPIErrorObjectNotFound: OnAPIErrorObjectNotFound?,
    val onUpdateServedRuxViewedTsPayload: OnUpdateServedRuxViewedTsPayload?,
  )

  data class OnAPIErrorNoActiveUser(
    val message: String,
  )

  data class OnAPIErrorObjectNotFound(
    val message: String,
  )

  data class OnUpdateServedRuxViewedTsPayload(
    val success: Boolean,
  )
}
