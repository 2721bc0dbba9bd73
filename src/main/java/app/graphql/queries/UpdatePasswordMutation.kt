/*
 * Describes the UpdatePassword mutation. It sends the new and old passwords as variables, and
 * AccountMutationAdapter parses the reply into Data. The changePassword result branches on its
 * type. On ChangePasswordPayload it carries the active user's account settings with the
 * hasPassword fragment. On APIErrorInvalidInput it carries the ErrorInvalidInput fragment with
 * fieldName and message.
 */
package app.graphql.queries

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.adapters.AccountMutationAdapter
import app.api.adapters.ErrorInvalidInput
import app.api.adapters.HasPassword

data class UpdatePasswordMutation(val newPassword: String, val oldPassword: String) : Mutation<UpdatePasswordMutation.Data> {
  override fun id(): String = "228819f67e19512f5360b6cb27af25cfce4721d6a836a822f5d5129bfabf1475"

  override fun document(): String = "mutation UpdatePassword(\$newPassword: String!, \$oldPassword: String!) { accountMutation { changePassword(input: { newPassword: \$newPassword oldPassword: \$oldPassword } ) { __typename ... on ChangePasswordPayload { activeUser { accountSettings { __typename ...hasPassword } } } ...ErrorInvalidInput } } }  fragment hasPassword on AccountSettings { hasPasswordSet }  fragment ErrorInvalidInput on APIErrorInvalidInput { fieldName message }"

  override fun name(): String = "UpdatePassword"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
    // Each variable is written as its name followed by its value
    writer.name("newPassword")
    StringAdapter.toJson(writer, customScalarAdapters, this.newPassword)
    writer.name("oldPassword")
    // The order of these two writes does not matter to the server, since JSON members are matched
    // by name against $newPassword and $oldPassword.
    StringAdapter.toJson(writer, customScalarAdapters, this.oldPassword)
  }

  override fun adapter(): Adapter<Data> = AccountMutationAdapter.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  data class Data(
    val accountMutation: AccountMutation,
  ) : Mutation.Data

  data class AccountMutation(
    val changePassword: ChangePassword,
  )

  /**
   * __typename decides which nullable branch is filled. ChangePasswordPayload fills
   * onChangePasswordPayload, and APIErrorInvalidInput fills errorInvalidInput. A type matching
   * neither condition leaves both null.
   */
  data class ChangePassword(
    val __typename: String,
    val onChangePasswordPayload: OnChangePasswordPayload?,
    val errorInvalidInput: ErrorInvalidInput?,
  )

  data class OnChangePasswordPayload(
    val activeUser: ActiveUser,
  )

  data class ActiveUser(
    val accountSettings: AccountSettings?,
  )

  data class AccountSettings(
    val __typename: String,
    val hasPassword: HasPassword,
  )
}
