/*
 * Sets a new account password and reads back whether a password is now set. The password becomes
 * the single $password variable. AccountMutationAdapter7 parses the reply into Data, where
 * SetPassword holds either the success branch or the ErrorInvalidInput fragment, chosen by
 * __typename.
 */
package app.graphql.queries

import app.adapters.AccountMutationAdapter7
import app.api.adapters.ErrorInvalidInput
import app.api.adapters.HasPassword
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

data class SetPasswordMutation(
  val password: String
) : Mutation<SetPasswordMutation.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun id() = "d2407b5ef44be45e097974fd2d5343c7e46f89483492d2315e0174dedf3b3256"

  /**
   * Two fragments follow the operation. hasPassword reads hasPasswordSet on success.
   * ErrorInvalidInput reads fieldName and message when the server returns APIErrorInvalidInput.
   */
  override fun document() = "mutation SetPassword(\$password: String!) { accountMutation { setPassword(input: { newPassword: \$password } ) { __typename ... on SetPasswordPayload { activeUser { accountSettings { __typename ...hasPassword } } } ...ErrorInvalidInput } } }  fragment hasPassword on AccountSettings { hasPasswordSet }  fragment ErrorInvalidInput on APIErrorInvalidInput { fieldName message }"

  override fun name() = "SetPassword"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, this@SetPasswordMutation.password)
  }

  override fun adapter(): Adapter<Data> = AccountMutationAdapter7.obj(false)

  data class Data(
    val accountMutation: AccountMutation
  ) : Mutation.Data

  data class AccountMutation(
    val setPassword: SetPassword
  )

  /**
   * Both branch fields are nullable because each one is selected under a different type condition.
   * A caller tells success from a validation error by checking __typename or which branch is
   * present.
   */
  data class SetPassword(
    val __typename: String,
    val onSetPasswordPayload: OnSetPasswordPayload?,
    val errorInvalidInput: ErrorInvalidInput?
  )

  data class OnSetPasswordPayload(
    val activeUser: ActiveUser
  )

  data class ActiveUser(
    val accountSettings: AccountSettings?
  )

  data class AccountSettings(
    val __typename: String,
    val hasPassword: HasPassword
  )
}
