/*
 * Decodes the deactivateAccount union. It first finds __typename, then checks which possible type
 * that name matches, rewinds the reader and lets that fragment's adapter parse the same object
 * again. The result keeps the typename plus at most one filled fragment:
 * OnDeactivateAccountPayload through SubscriptionResultAdapter, or ErrorInvalidInput through
 * ErrorInvalidInputAdapter. The caller must supply a buffered, rewindable reader.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

import app.api.adapters.ErrorInvalidInput
import app.api.adapters.ErrorInvalidInputAdapter
import app.graphql.queries.DeactivateAccountMutation.DeactivateAccount
import app.graphql.queries.DeactivateAccountMutation.OnDeactivateAccountPayload

object DeactivateAccountPayloadAdapter : Adapter<DeactivateAccount> {
    val keys = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeactivateAccount {
        val deferredFragmentIdentifiers = customScalarAdapters.deferredFragmentIdentifiers
        val falseVariables = customScalarAdapters.falseVariables

        var typename: String? = null
        var onDeactivateAccountPayload: OnDeactivateAccountPayload? = null
        var errorInvalidInput: ErrorInvalidInput? = null
        while (true) {
            when (reader.selectName(keys)) {
                // Only __typename is collected in this pass. Other names are left for the fragment
                // adapters, which see them after the rewind.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing typename raises IllegalStateException through error(), not missingField, since
        // no fragment can be chosen without it.
        if (typename == null) error("__typename was not found")
        // Each matching fragment re-reads the same object from the start
        if (possibleTypes("DeactivateAccountPayload").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
            reader.rewind()
            onDeactivateAccountPayload = SubscriptionResultAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("APIErrorInvalidInput").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
            reader.rewind()
            errorInvalidInput = ErrorInvalidInputAdapter.fromJson(reader, customScalarAdapters)
        }
        return DeactivateAccount(typename, onDeactivateAccountPayload, errorInvalidInput)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeactivateAccount) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Fragment fields are written flat into the current object after __typename, with no
        // enclosing name, matching how they were read from it.
        value.onDeactivateAccountPayload?.let {
            SubscriptionResultAdapter.toJson(writer, customScalarAdapters, it)
        }
        value.errorInvalidInput?.let {
            ErrorInvalidInputAdapter.toJson(writer, customScalarAdapters, it)
        }
    }
}
