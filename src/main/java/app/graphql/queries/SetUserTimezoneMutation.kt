/*
 * Sends the user's timezone string to the server through updateUserProperties and reads back only
 * a success flag. serializeVariables writes the single timezone variable and document() supplies
 * the mutation text. adapter() parses the reply into Data → UpdateUserProperties.
 */
package app.graphql.queries

import app.adapters.UpdateUserPropertiesAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * ------------------------------------------------------------------------------
 * Set a user's current timezone
 * ------------------------------------------------------------------------------
 */
data class SetUserTimezoneMutation(val timezone: String) : Mutation<SetUserTimezoneMutation.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<Data> =
            UpdateUserPropertiesAdapter.obj()

    override fun id(): String =
            "6da2b4d7a9ad041655c48c9d290af2ccd84ed38d012b8408e523991ddac39cdb"

    override fun document(): String =
            OPERATION_DOCUMENT

    /**
     * Nothing is checked here: any string, including an empty one, is written as-is under the key
     * that matches $timezone in the document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("timezone")
        StringAdapter.toJson(writer, customScalarAdapters, timezone)
    }

    override fun name(): String =
            OPERATION_NAME

    data class Data(
        val updateUserProperties: UpdateUserProperties
    ) : Mutation.Data

    /**
     * success is the only field the document selects, so the reply carries no updated user data
     * back.
     */
    data class UpdateUserProperties(
        val success: Boolean
    )

    companion object {
        @JvmStatic
        private val OPERATION_NAME = "SetUserTimezone"

        @JvmStatic
        private val OPERATION_DOCUMENT = """mutation $OPERATION_NAME(${'$'}timezone: String!) { updateUserProperties(input: { timezone: ${'$'}timezone } ) { success } }"""
    }
}
