/*
 * Sends the reason picked in the cancellation survey to the server as a GraphQL mutation, and
 * describes the shape of the reply. Apollo calls serializeVariables to write reasonId into the
 * request and sends the text from document() under name() and id(). It then parses the response
 * through adapter() into the nested Data classes. The reply forms a chain Data →
 * ManageSubscriptionMutations → OnManageSubscriptionMutations → SubmitCancellationSurvey, and each
 * level reached through an inline fragment is nullable.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import app.adapters.ManageSubscriptionMutationsFieldAdapter
import app.api.adapters.ErrorInvalidInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * ------------------------------------------------------------------------------
 * Mutation that submits the reason chosen in the subscription cancellation survey.
 * ------------------------------------------------------------------------------
 */
data class SetSubscriptionCancellationReasonMutation(val reasonId: String) : Mutation<SetSubscriptionCancellationReasonMutation.Data> {
    override fun adapter(): Adapter<Data> =
            ManageSubscriptionMutationsFieldAdapter.obj()

    /**
     * A fixed identifier that is not computed at runtime, so editing OPERATION_DOCUMENT leaves
     * this value unchanged.
     */
    override fun id(): String =
            "cccdbbd263a7d8a6425dc5c1642f504ad448b6a8686557c1f54f4b90ec4f604b"

    override fun document(): String =
            OPERATION_DOCUMENT

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The key must equal the $reasonId variable in OPERATION_DOCUMENT, which is declared
        // String!, so the server needs a value under exactly this name.
        writer.name("reasonId")
        StringAdapter.toJson(writer, customScalarAdapters, reasonId)
    }

    override fun name(): String =
            OPERATION_NAME

    data class Data(
        val manageSubscriptionMutations: ManageSubscriptionMutations
    ) : Mutation.Data

    data class ManageSubscriptionMutations(
        val __typename: String,
        val onManageSubscriptionMutations: OnManageSubscriptionMutations?
    )

    data class OnManageSubscriptionMutations(
        val submitCancellationSurvey: SubmitCancellationSurvey
    )

    data class OnSubmitCancellationSurveyPayload(
        val __typename: String
    )

    /**
     * Each nullable field is selected under its own type condition: the payload field for
     * SubmitCancellationSurveyPayload, and errorInvalidInput (fieldName, message) for
     * APIErrorInvalidInput. Compare with __typename to see which branch applies.
     */
    data class SubmitCancellationSurvey(
        val __typename: String,
        val onSubmitCancellationSurveyPayload: OnSubmitCancellationSurveyPayload?,
        val errorInvalidInput: ErrorInvalidInput?
    )

    companion object {
        @JvmStatic
        private val OPERATION_NAME = "SetSubscriptionCancellationReason"

        /**
         * ${'$'} puts a literal dollar sign in the raw string so $reasonId reaches the server as a
         * GraphQL variable, while $OPERATION_NAME is filled in by Kotlin; the fragment definition
         * follows the operation in the same string.
         */
        @JvmStatic
        private val OPERATION_DOCUMENT = """mutation $OPERATION_NAME(${'$'}reasonId: String!) { manageSubscriptionMutations { __typename ... on ManageSubscriptionMutations { submitCancellationSurvey(reasonId: ${'$'}reasonId) { __typename ... on SubmitCancellationSurveyPayload { __typename } ...ErrorInvalidInput } } } }  fragment ErrorInvalidInput on APIErrorInvalidInput { fieldName message }"""
    }
}
