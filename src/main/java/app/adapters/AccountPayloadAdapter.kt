/*
 * Decodes the polymorphic setPassword result in two stages: it reads only __typename, then rewinds
 * the same JSON object and reads it again through the fragment adapter that matches. The typename
 * SetPasswordPayload produces an OnSetPasswordPayload through ActiveUserAdapter6. The typename
 * APIErrorInvalidInput produces an ErrorInvalidInput through ErrorInvalidInputAdapter. Any other
 * typename leaves both null. toJson writes the typename first and then lets whichever fragment is
 * present add its own keys to that same object.
 */
package app.adapters

import app.api.adapters.ErrorInvalidInput
import app.api.adapters.ErrorInvalidInputAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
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
import app.graphql.queries.SetPasswordMutation.OnSetPasswordPayload
import app.graphql.queries.SetPasswordMutation.SetPassword

object AccountPayloadAdapter : Adapter<SetPassword> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetPassword {
        var __typename: String? = null
        var onSetPasswordPayload: OnSetPasswordPayload? = null
        var errorInvalidInput: ErrorInvalidInput? = null

        // This first pass collects only __typename, and any selectName result other than 0 ends
        // it. The fragment adapters read the remaining keys after the rewind.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing typename raises IllegalStateException here instead of going through
        // missingField, and no fragment is attempted.
        if (__typename == null) throw IllegalStateException("__typename was not found")
        // evaluate checks __typename against the listed type, taking the false variables and
        // deferred fragment identifiers from customScalarAdapters. For example,
        // "SetPasswordPayload" passes this check and fails the next one.
        if (possibleTypes("SetPasswordPayload").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // rewind puts the reader back at the start of this object, so the fragment adapter
            // sees every key from the beginning. This needs a reader that can restart an object,
            // such as the one a buffered object wrapper provides.
            reader.rewind()
            onSetPasswordPayload = ActiveUserAdapter6.fromJson(reader, customScalarAdapters)
        }
        // This check is independent of the one above, and each branch rewinds on its own. Because
        // the two type names differ, at most one branch runs for a given typename.
        if (possibleTypes("APIErrorInvalidInput").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            errorInvalidInput = ErrorInvalidInputAdapter.fromJson(reader, customScalarAdapters)
        }
        return SetPassword(
            __typename = __typename,
            onSetPasswordPayload = onSetPasswordPayload,
            errorInvalidInput = errorInvalidInput
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetPassword) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment adapters are called without a preceding name, so their keys land in this
        // same flat object right after __typename.
        val onSetPasswordPayload = value.onSetPasswordPayload
        if (onSetPasswordPayload != null) {
            ActiveUserAdapter6.toJson(writer, customScalarAdapters, onSetPasswordPayload)
        }
        val errorInvalidInput = value.errorInvalidInput
        if (errorInvalidInput != null) {
            ErrorInvalidInputAdapter.toJson(writer, customScalarAdapters, errorInvalidInput)
        }
    }
}
