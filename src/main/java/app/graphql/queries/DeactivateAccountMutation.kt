/*
 * Describes a GraphQL mutation that deactivates the current account, given a list of reason names
 * and an optional free-text explanation. The constructor properties are the variables, and
 * serializeVariables writes them as JSON. document supplies the query text, and adapter turns the
 * reply into the nested Data, AccountMutation and DeactivateAccount classes. The reply is either a
 * payload with two subscription flags or an invalid-input error, told apart by __typename.
 */
package app.graphql.queries

import app.adapters.AccountMutationAdapter3
import app.api.adapters.ErrorInvalidInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

data class DeactivateAccountMutation(
    val reasonNames: List<String>,
    val otherReasonExplanation: Optional<String>,
) : Mutation<DeactivateAccountMutation.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    /**
     * obj(false) wraps AccountMutationAdapter3 as an object adapter with buffering turned off.
     */
    override fun adapter(): Adapter<Data> = AccountMutationAdapter3.obj(false)

    override fun id(): String = "09bde9dbc8fb2f7646f4982ef7ec8aa52e2751285c0d291106b678290da8ba3c"

    /**
     * The ${"$"} template yields a literal dollar sign, so "${"$"}reasonNames" becomes the GraphQL
     * variable $reasonNames. The ErrorInvalidInput fragment is appended after the operation so
     * that the spread inside it can resolve.
     */
    override fun document(): String = "mutation DeactivateAccount(${"$"}reasonNames: [String!]!, ${"$"}otherReasonExplanation: String) { accountMutation { deactivateAccount(input: { deactivationReasons: ${"$"}reasonNames otherExplanation: ${"$"}otherReasonExplanation } ) { __typename ... on DeactivateAccountPayload { subscriptionCancelled subscriptionRefunded } ...ErrorInvalidInput } } }  fragment ErrorInvalidInput on APIErrorInvalidInput { fieldName message }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("reasonNames")
        StringAdapter.list().toJson(writer, customScalarAdapters, reasonNames)
        // reasonNames above is always written, as a JSON array even when the list is empty.
        // Optional.Absent leaves this key out of the variables entirely, which the nullable String
        // declaration in document allows.
        if (otherReasonExplanation is Optional.Present) {
            writer.name("otherReasonExplanation")
            StringAdapter.toJson(writer, customScalarAdapters, otherReasonExplanation.value)
        }
    }

    data class AccountMutation(
        val deactivateAccount: DeactivateAccount,
    )

    data class Data(
        val accountMutation: AccountMutation,
    ) : Mutation.Data

    /**
     * Both branch fields are nullable because the query selects data for only one type at a time:
     * DeactivateAccountPayload gives the subscription flags, and APIErrorInvalidInput gives
     * fieldName and message.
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
