/*
 * Builds the GraphQL mutation that deletes the current account, sending a password together with
 * reason names and an optional explanation. The variables are held as constructor properties and
 * written by serializeVariables. document provides the query text, and adapter parses the reply
 * into Data, AccountMutation and DeleteAccount. A DeleteAccount result carries __typename plus
 * either the subscription flags from DeleteAccountPayload or an invalid-input error.
 */
package app.graphql.queries

import app.adapters.AccountMutationAdapter4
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

data class DeleteAccountMutation(
    val password: String,
    val reasonNames: List<String>,
    val otherReasonExplanation: Optional<String>,
) : Mutation<DeleteAccountMutation.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    /**
     * The response adapter is AccountMutationAdapter4, wrapped as an object adapter without
     * buffering.
     */
    override fun adapter(): Adapter<Data> = AccountMutationAdapter4.obj(false)

    override fun id(): String = "7d44ce43ad309d5000e8135c76dc43a7368a359be308b8022fa7a697f91195df"

    /**
     * The password goes inside the deleteAccount input object, alongside deactivationReasons and
     * otherExplanation. The selection set matches the deactivation mutation except for the payload
     * type name.
     */
    override fun document(): String = "mutation DeleteAccount(${"$"}password: String!, ${"$"}reasonNames: [String!]!, ${"$"}otherReasonExplanation: String) { accountMutation { deleteAccount(input: { deactivationReasons: ${"$"}reasonNames otherExplanation: ${"$"}otherReasonExplanation password: ${"$"}password } ) { __typename ... on DeleteAccountPayload { subscriptionCancelled subscriptionRefunded } ...ErrorInvalidInput } } }  fragment ErrorInvalidInput on APIErrorInvalidInput { fieldName message }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Each writer.name call must come directly before its value. password and reasonNames are
        // declared required (String! and [String!]!) and are always written; an empty reasonNames
        // list still goes out as [].
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, password)
        writer.name("reasonNames")
        StringAdapter.list().toJson(writer, customScalarAdapters, reasonNames)
        // Only Optional.Present writes the key; Absent omits it rather than sending an explicit
        // JSON null.
        if (otherReasonExplanation is Optional.Present) {
            writer.name("otherReasonExplanation")
            StringAdapter.toJson(writer, customScalarAdapters, otherReasonExplanation.value)
        }
    }

    data class AccountMutation(
        val deleteAccount: DeleteAccount,
    )

    data class Data(
        val accountMutation: AccountMutation,
    ) : Mutation.Data

    /**
     * __typename tells which nullable field carries data. DeleteAccountPayload matches
     * onDeleteAccountPayload, and an APIErrorInvalidInput type matches errorInvalidInput.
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
