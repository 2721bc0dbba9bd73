package app.graphql.queries

import J4.b_2
import J4.m_2
import J4.v_2
import J4.x_2
import N4.g_2
import app.adapters.AccountMutationAdapter
import app.api.adapters.ErrorInvalidInput
import app.api.adapters.HasPassword

data class UpdatePasswordMutation(val newPassword: String, val oldPassword: String) : v_2<UpdatePasswordMutation.Data> {
  override fun b(): String = "228819f67e19512f5360b6cb27af25cfce4721d6a836a822f5d5129bfabf1475"

  override fun c(): String = "mutation UpdatePassword(\$newPassword: String!, \$oldPassword: String!) { accountMutation { changePassword(input: { newPassword: \$newPassword oldPassword: \$oldPassword } ) { __typename ... on ChangePasswordPayload { activeUser { accountSettings { __typename ...hasPassword } } } ...ErrorInvalidInput } } }  fragment hasPassword on AccountSettings { hasPasswordSet }  fragment ErrorInvalidInput on APIErrorInvalidInput { fieldName message }"

  override fun name(): String = "UpdatePassword"

  /**
   * newPassword is written before oldPassword, which follows the order of the variable
   * declarations.
   */
  override fun d(writer: g_2, customScalarAdapters: m_2): Unit {
    // Each variable is written as its name followed by its value
    writer.u1("newPassword")
    b_2.a.a(writer, customScalarAdapters, this.newPassword)
    writer.u1("oldPassword")
    b_2.a.a(writer, customScalarAdapters, this.oldPassword)
  }

  override fun a(): x_2<Data> = b_2.b(AccountMutationAdapter, false)

  data class Data(
    val accountMutation: AccountMutation,
  ) : v_2.a_2

  data class AccountMutation(
    val changePassword: ChangePassword,
  )

  /**
   * onChangePasswordPayload is filled only when __typename is ChangePasswordPayload, and
   * errorInvalidInput only for APIErrorInvalidInput. Both are null for any other type.
   */
  data class ChangePassword(
    val __typename: String,
    val onChangePasswordPayload: OnChangePasswordPayload?,
    val errorInvalidInput: ErrorInvalidInput?,
  )

  data class OnChangePasswordPayload(
    val activeUser: ActiveUser,
  )

  /**
   * accountSettings is nullable, so even a successful change can leave hasPassword unavailable.
   */
  data class ActiveUser(
    val accountSettings: AccountSettings?,
  )

  /**
   * hasPassword carries hasPasswordSet from the hasPassword fragment.
   */
  data class AccountSettings(
    val __typename: String,
    val hasPassword: HasPassword,
  )
}
