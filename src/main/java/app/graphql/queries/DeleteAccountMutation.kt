package app.graphql.queries

import app.adapters.AccountMutationAdapter4
import app.api.adapters.ErrorInvalidInput
import app.apollo.api.Adapter
import app.apollo.api.Adapters
import app.apollo.api.CustomScalarAdapters
import app.apollo.api.Operation
import app.apollo.api.Optional
import app.apollo.api.json.JsonWriter

data class DeleteAccountMutation(
    val password: String,
    val reasonNames: List<String>,
    val otherReasonExplanation: Optional<String>,
) : Operation<DeleteAccountMutation.Data> {
    override fun adapter(): Adapter<Data> = Adapters.obj(AccountMutationAdapter4, false)

    override fun operationId(): String = "7d44ce43ad309d5000e8135c76dc43a7368a359be308b8022fa7a697f91195df"

    /**
     * deleteAccount takes the same reason inputs as deactivateAccount plus the password, all
     * inside a single input object.
     */
    override fun document(): String = "mutation DeleteAccount(${"$"}password: String!, ${"$"}reasonNames: [String!]!, ${"$"}otherReasonExplanation: String) { accountMutation { deleteAccount(input: { deactivationReasons: ${"$"}reasonNames otherExplanation: ${"$"}otherReasonExplanation password: ${"$"}password } ) { __typename ... on DeleteAccountPayload { subscriptionCancelled subscriptionRefunded } ...ErrorInvalidInput } } }  fragment ErrorInvalidInput on APIErrorInvalidInput { fieldName message }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The password is written in plain form as a variable, so any logging of serialized
        // variables would include it.
        writer.name("password")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, password)
        writer.name("reasonNames")
        Adapters.NonNullStringAdapter.list().toJson(writer, customScalarAdapters, reasonNames)
        // The key is skipped when absent so the server treats the optional explanation as not
        // provided, instead of as an explicit null.
        if (otherReasonExplanation is Optional.Present) {
            writer.name("otherReasonExplanation")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, otherReasonExplanation.value)
        }
    }

    data class AccountMutation(
        val deleteAccount: DeleteAccount,
    )

    data class Data(
        val accountMutation: AccountMutation,
    ) : Operation.Data

    /**
     * Which nullable member is set follows __typename; an error type other than
     * APIErrorInvalidInput leaves both null.
     */
    data class DeleteAccount(
        val __typename: String,
        val onDeleteAccountPayload: OnDeleteAccountPayload?,
        val errorInvalidInput: ErrorInvalidInput?,
    )

    data class OnDeleteAccountPayload(
        val subscriptionCancelled: Boolean,
        val subscriptionRefunded: Boolean,
    )

    override fun name(): String = "DeleteAccount"
}
