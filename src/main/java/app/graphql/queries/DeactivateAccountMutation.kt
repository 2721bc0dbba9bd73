package app.graphql.queries

import app.adapters.AccountMutationAdapter3
import app.api.adapters.ErrorInvalidInput
import app.apollo.api.Adapter
import app.apollo.api.Adapters
import app.apollo.api.CustomScalarAdapters
import app.apollo.api.Operation
import app.apollo.api.Optional
import app.apollo.api.json.JsonWriter

data class DeactivateAccountMutation(
    val reasonNames: List<String>,
    val otherReasonExplanation: Optional<String>,
) : Operation<DeactivateAccountMutation.Data> {
    override fun adapter(): Adapter<Data> = Adapters.obj(AccountMutationAdapter3, false)

    override fun operationId(): String = "09bde9dbc8fb2f7646f4982ef7ec8aa52e2751285c0d291106b678290da8ba3c"

    /**
     * The field names and variable types here must match the schema, and the reasonNames variable
     * is sent as deactivationReasons with otherReasonExplanation as otherExplanation.
     */
    override fun document(): String = "mutation DeactivateAccount(${"$"}reasonNames: [String!]!, ${"$"}otherReasonExplanation: String) { accountMutation { deactivateAccount(input: { deactivationReasons: ${"$"}reasonNames otherExplanation: ${"$"}otherReasonExplanation } ) { __typename ... on DeactivateAccountPayload { subscriptionCancelled subscriptionRefunded } ...ErrorInvalidInput } } }  fragment ErrorInvalidInput on APIErrorInvalidInput { fieldName message }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("reasonNames")
        // The list and each element must be non-null to match [String!]!, while an empty list is
        // still valid.
        Adapters.NonNullStringAdapter.list().toJson(writer, customScalarAdapters, reasonNames)
        // An absent value writes no key at all, so the server sees the variable as omitted rather
        // than null; Optional.Present(null) still writes the key with a null value.
        if (otherReasonExplanation is Optional.Present) {
            writer.name("otherReasonExplanation")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, otherReasonExplanation.value)
        }
    }

    data class AccountMutation(
        val deactivateAccount: DeactivateAccount,
    )

    data class Data(
        val accountMutation: AccountMutation,
    ) : Operation.Data

    /**
     * The fragment spreads make at most one of the two nullable members non-null, chosen by
     * __typename; both can be null for any other type the server returns.
     */
    data class DeactivateAccount(
        val __typename: String,
        val onDeactivateAccountPayload: OnDeactivateAccountPayload?,
        val errorInvalidInput: ErrorInvalidInput?,
    )

    data class OnDeactivateAccountPayload(
        val subscriptionCancelled: Boolean,
        val subscriptionRefunded: Boolean,
    )

    override fun name(): String = "DeactivateAccount"
}
