/*
 * Describes the UpdateAge mutation for the Apollo runtime. It holds the operation text, writes the
 * age variable into the request, and names the adapter that parses the response into Data. Data
 * nests AccountMutation and UpdateAge, then the payload branch down to ActiveUser and its UserAge
 * fragment.
 */
package app.graphql.queries

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.adapters.AccountMutationAdapter6
import app.api.adapters.UserAge

data class UpdateAgeMutation(val age: Int) : Mutation<UpdateAgeMutation.Data> {
  override fun id(): String = "08668042572bcff98612bebe5961ef08cbe6ed4261e2a8cde7a9f54bd9bc1dde"

  override fun document(): String = "mutation UpdateAge(\$age: Int!) { accountMutation { updateAge(input: { age: \$age } ) { __typename ... on UpdateAgePayload { activeUser { __typename ...userAge } } } } }  fragment userAge on ActiveUser { age canUpdateAge }"

  override fun name(): String = "UpdateAge"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
    // Each variable is written as its name followed by its value
    writer.name("age")
    // The name written above must equal $age in document(). It is declared Int!, so without it the
    // server rejects the request.
    IntAdapter.toJson(writer, customScalarAdapters, this.age)
  }

  override fun adapter(): Adapter<Data> = AccountMutationAdapter6.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  data class Data(
    val accountMutation: AccountMutation,
  ) : Mutation.Data

  data class AccountMutation(
    val updateAge: UpdateAge,
  )

  /**
   * onUpdateAgePayload is filled only when __typename matches the inline fragment on
   * UpdateAgePayload; otherwise it is null.
   */
  data class UpdateAge(
    val __typename: String,
    val onUpdateAgePayload: OnUpdateAgePayload?,
  )

  data class OnUpdateAgePayload(
    val activeUser: ActiveUser,
  )

  data class ActiveUser(
    val __typename: String,
    val userAge: UserAge,
  )
}
