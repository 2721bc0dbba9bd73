/*
 * Describes the UpdateName mutation. Both name strings are written as variables, and
 * AccountMutationAdapter8 parses the reply into Data, which nests AccountMutation and UpdateName.
 * In the query, the activeUser field is aliased to names, so the result lands in the Names class
 * rather than in an ActiveUser type.
 */
package app.graphql.queries

import app.adapters.AccountMutationAdapter8
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

data class UpdateNameMutation(val firstName: String, val lastName: String) : Mutation<UpdateNameMutation.Data> {
  override fun id(): String = "f742d98c5e95772d6a30b276f23894f5f79e645063f0cf765acbb8fd8d6df1d3"

  override fun document(): String = "mutation UpdateName(\$firstName: String!, \$lastName: String!) { accountMutation { updateName(input: { firstName: \$firstName lastName: \$lastName } ) { __typename ... on UpdateNamePayload { names: activeUser { firstName lastName } } } } }"

  override fun name(): String = "UpdateName"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
    // Each variable is written as its name followed by its value
    writer.name("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, this.firstName)
    writer.name("lastName")
    // Each name call must come directly before its value's write, because the writer pairs them.
    // The two names match $firstName and $lastName in document().
    StringAdapter.toJson(writer, customScalarAdapters, this.lastName)
  }

  override fun adapter(): Adapter<Data> = AccountMutationAdapter8.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  data class Data(
    val accountMutation: AccountMutation,
  ) : Mutation.Data

  data class AccountMutation(
    val updateName: UpdateName,
  )

  data class UpdateName(
    val __typename: String,
    val onUpdateNamePayload: OnUpdateNamePayload?,
  )

  data class OnUpdateNamePayload(
    val names: Names,
  )

  data class Names(
    val firstName: String?,
    val lastName: String?,
  )
}
