/*
 * Parses the deleteAccount result, whose concrete type is known only from __typename. The name
 * loop reads __typename, and then each type check that matches rewinds the reader and hands the
 * whole object to that type's adapter. toJson writes __typename followed by the fields of
 * whichever branch is set. A __typename matching neither type still yields a DeleteAccount, with
 * both branch fields null.
 */
package app.adapters

import app.api.adapters.ErrorInvalidInput
import app.api.adapters.ErrorInvalidInputAdapter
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
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.DeleteAccountMutation.DeleteAccount
import app.graphql.queries.DeleteAccountMutation.OnDeleteAccountPayload

object DeleteAccountResultAdapter: Adapter<DeleteAccount> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): DeleteAccount {
        var __typename: kotlin.String? = null
        // deferredFragmentIdentifiers and falseVariables come from the caller's
        // CustomScalarAdapters and are passed to each type check below.
        val deferredFragmentIdentifiers = customScalarAdapters.deferredFragmentIdentifiers
        val falseVariables = customScalarAdapters.falseVariables
        var onDeleteAccountPayload: OnDeleteAccountPayload? = null
        var errorInvalidInput: ErrorInvalidInput? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // checkNotNull throws IllegalStateException when the object has no __typename, because no
        // branch can be chosen without it.
        checkNotNull(__typename) { "__typename was not found" }
        // Each check names a single, different type, so one __typename fills at most one branch.
        // For example, "APIErrorInvalidInput" skips this block and sets only errorInvalidInput.
        onDeleteAccountPayload = if (possibleTypes("DeleteAccountPayload").evaluate(falseVariables, __typename!!, deferredFragmentIdentifiers, null)) {
            // Rewinding returns to the start of the object, so SubscriptionStatusAdapter reads
            // every field rather than only those after __typename.
            reader.rewind()
            SubscriptionStatusAdapter.readFrom(reader, customScalarAdapters)
        } else null
        if (possibleTypes("APIErrorInvalidInput").evaluate(falseVariables, __typename!!, deferredFragmentIdentifiers, null)) {
            reader.rewind()
            errorInvalidInput = ErrorInvalidInputAdapter.fromJson(reader, customScalarAdapters)
        }
        return DeleteAccount(
            __typename = __typename!!,
            onDeleteAccountPayload = onDeleteAccountPayload,
            errorInvalidInput = errorInvalidInput
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteAccount,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Branch fields are written flat into the same object as __typename, which is the same
        // shape fromJson reads.
        value.onDeleteAccountPayload?.let { SubscriptionStatusAdapter.writeTo(writer,
            customScalarAdapters, it)
        }
        value.errorInvalidInput?.let { ErrorInvalidInputAdapter.toJson(writer, customScalarAdapters,
            it
        ) }
    }
}
