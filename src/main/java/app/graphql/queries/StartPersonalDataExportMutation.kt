/*
 * Starts a personal data export for the active user and reads the export's new status from the
 * same reply. No variables are sent. adapter() parses the response into a chain Data →
 * AccountMutation → TriggerStartPersonalDataExport → OnTriggerStartPersonalDataExportPayload →
 * ActiveUser → AccountSettings → PersonalDataExport. The last link holds the fragment data:
 * startDate, finishDate, state and downloadUrl. Several links are nullable, so a caller must check
 * each one before reaching the fragment.
 */
package app.graphql.queries

import app.adapters.AccountMutationAdapter2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * ------------------------------------------------------------------------------
 * Mutation that starts a personal data export for the active user
 * ------------------------------------------------------------------------------
 */
class StartPersonalDataExportMutation : Mutation<StartPersonalDataExportMutation.Data> {
    override fun adapter(): Adapter<Data> =
            AccountMutationAdapter2.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String =
            "62bc87cfb803f7cdcfb9d4eff485818c0fbb8f7fb332a97e06abac31d58c28cd"

    override fun document(): String =
            OPERATION_DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The mutation takes no variables.
    }

    /**
     * With no variables every instance sends the same request, so equality and the hash below
     * depend only on the class.
     */
    override fun equals(other: Any?): Boolean =
            other != null && other.javaClass == StartPersonalDataExportMutation::class.java

    override fun hashCode(): Int =
            StartPersonalDataExportMutation::class.hashCode()

    override fun name(): String =
            OPERATION_NAME

    data class AccountMutation(
        val triggerStartPersonalDataExport: TriggerStartPersonalDataExport
    )

    data class AccountSettings(
        val personalDataExport: PersonalDataExport?
    )

    data class ActiveUser(
        val accountSettings: AccountSettings?
    )

    data class Data(
        val accountMutation: AccountMutation
    ) : Mutation.Data

    data class OnTriggerStartPersonalDataExportPayload(
        val activeUser: ActiveUser
    )

    /**
     * The fragment type is written with its full package because this nested class has the same
     * simple name, PersonalDataExport.
     */
    data class PersonalDataExport(
        val __typename: String,
        val personalDataExport: app.api.adapters.PersonalDataExport
    )

    /**
     * The payload field is nullable because the document selects activeUser only under the
     * TriggerStartPersonalDataExportPayload type condition; compare __typename to learn which type
     * came back.
     */
    data class TriggerStartPersonalDataExport(
        val __typename: String,
        val onTriggerStartPersonalDataExportPayload: OnTriggerStartPersonalDataExportPayload?
    )

    companion object {
        @JvmStatic
        private val OPERATION_NAME = "StartPersonalDataExport"

        /**
         * The trigger and the read happen in one round trip. The payload walks back to the active
         * user's account settings, so the export state returns right after the export starts.
         */
        @JvmStatic
        private val OPERATION_DOCUMENT = """mutation $OPERATION_NAME { accountMutation { triggerStartPersonalDataExport { __typename ... on TriggerStartPersonalDataExportPayload { activeUser { accountSettings { personalDataExport { __typename ...personalDataExport } } } } } } }  fragment personalDataExport on PersonalDataExport { startDate finishDate state downloadUrl }"""

    }
}
