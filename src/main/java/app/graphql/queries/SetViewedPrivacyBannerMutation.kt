/*
 * Asks the server to record that the user has seen the privacy banner, with the value true written
 * into the mutation text itself. Because there are no variables, every instance sends the same
 * request, which is why equality and hashing depend only on the class. The reply is parsed through
 * adapter() into Data → UpdateUserProperties, which holds a success flag.
 */
package app.graphql.queries

import app.adapters.UpdateUserPropertiesAdapter2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * ------------------------------------------------------------------------------
 * Mark the privacy banner as viewed in the user's properties
 * ------------------------------------------------------------------------------
 */
class SetViewedPrivacyBannerMutation : Mutation<SetViewedPrivacyBannerMutation.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<Data> =
            UpdateUserPropertiesAdapter2.obj()

    override fun id(): String =
            "12e51ace8efc950ca383e7ad60a10f08469f99c411621042e7426875ae071341"

    override fun document(): String =
            OPERATION_DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The mutation takes no variables.
    }

    /**
     * Any two instances compare equal because the class holds no state. hashCode below uses the
     * class's hash, so equal objects hash alike and the mutation works as a map or set key.
     */
    override fun equals(other: Any?): Boolean =
            other != null && other.javaClass == SetViewedPrivacyBannerMutation::class.java

    override fun hashCode(): Int =
            SetViewedPrivacyBannerMutation::class.hashCode()

    override fun name(): String =
            OPERATION_NAME

    data class Data(
        val updateUserProperties: UpdateUserProperties
    ) : Mutation.Data

    data class UpdateUserProperties(
        val success: Boolean
    )

    companion object {
        @JvmStatic
        private val OPERATION_NAME = "SetViewedPrivacyBanner"

        @JvmStatic
        private val OPERATION_DOCUMENT = """mutation $OPERATION_NAME { updateUserProperties(input: { viewedPrivacyBanner: true } ) { success } }"""
    }
}
