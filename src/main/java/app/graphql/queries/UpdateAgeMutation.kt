package app.graphql.queries

import J4.b_2
import J4.m_2
import J4.v_2
import J4.x_2
import N4.g_2
import app.adapters.AccountMutationAdapter6
import app.api.adapters.UserAge

/**
 * age fills the non-null $age: Int! variable, so it is always written when the variables are
 * serialized.
 */
data class UpdateAgeMutation(val age: Int) : v_2<UpdateAgeMutation.Data> {
  override fun b(): String = "08668042572bcff98612bebe5961ef08cbe6ed4261e2a8cde7a9f54bd9bc1dde"

  override fun c(): String = "mutation UpdateAge(\$age: Int!) { accountMutation { updateAge(input: { age: \$age } ) { __typename ... on UpdateAgePayload { activeUser { __typename ...userAge } } } } }  fragment userAge on ActiveUser { age canUpdateAge }"

  override fun name(): String = "UpdateAge"

  override fun d(writer: g_2, customScalarAdapters: m_2): Unit {
    // Each variable is written as its name followed by its value
    writer.u1("age")
    b_2.b.a(writer, customScalarAdapters, this.age)
  }

  override fun a(): x_2<Data> = b_2.b(AccountMutationAdapter6, false)

  data class Data(
    val accountMutation: AccountMutation,
  ) : v_2.a_2

  data class AccountMutation(
    val updateAge: UpdateAge,
  )

  /**
   * onUpdateAgePayload is null whenever __typename is not UpdateAgePayload, because the inline
   * fragment only matches that type.
   */
  data class UpdateAge(
    val __typename: String,
    val onUpdateAgePayload: OnUpdateAgePayload?,
  )

  data class OnUpdateAgePayload(
    val activeUser: ActiveUser,
  )

  /**
   * userAge holds the fields of the userAge fragment, age and canUpdateAge, read from this same
   * ActiveUser object.
   */
  data class ActiveUser(
    val __typename: String,
    val userAge: UserAge,
  )
}
