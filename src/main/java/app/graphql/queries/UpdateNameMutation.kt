package app.graphql.queries

import J4.b_2
import J4.m_2
import J4.v_2
import J4.x_2
import N4.g_2
import app.adapters.AccountMutationAdapter8

data class UpdateNameMutation(val firstName: String, val lastName: String) : v_2<UpdateNameMutation.Data> {
  override fun b(): String = "f742d98c5e95772d6a30b276f23894f5f79e645063f0cf765acbb8fd8d6df1d3"

  override fun c(): String = "mutation UpdateName(\$firstName: String!, \$lastName: String!) { accountMutation { updateName(input: { firstName: \$firstName lastName: \$lastName } ) { __typename ... on UpdateNamePayload { names: activeUser { firstName lastName } } } } }"

  override fun name(): String = "UpdateName"

  /**
   * Variables are written in declaration order, firstName then lastName, each name followed by its
   * value.
   */
  override fun d(writer: g_2, customScalarAdapters: m_2): Unit {
    // Each variable is written as its name followed by its value
    writer.u1("firstName")
    b_2.a.a(writer, customScalarAdapters, this.firstName)
    writer.u1("lastName")
    b_2.a.a(writer, customScalarAdapters, this.lastName)
  }

  override fun a(): x_2<Data> = b_2.b(AccountMutationAdapter8, false)

  data class Data(
    val accountMutation: AccountMutation,
  ) : v_2.a_2

  data class AccountMutation(
    val updateName: UpdateName,
  )

  /**
   * onUpdateNamePayload is null whenever __typename is anything other than UpdateNamePayload.
   */
  data class UpdateName(
    val __typename: String,
    val onUpdateNamePayload: OnUpdateNamePayload?,
  )

  /**
   * names is the alias given to activeUser in the query, so the response key is names rather than
   * activeUser.
   */
  data class OnUpdateNamePayload(
    val names: Names,
  )

  /**
   * Both fields are nullable even though the inputs are non-null Strings, so a read-back can be
   * null.
   */
  data class Names(
    val firstName: String?,
    val lastName: String?,
  )
}
