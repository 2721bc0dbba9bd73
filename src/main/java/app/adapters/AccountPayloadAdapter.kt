package app.adapters

import app.api.adapters.ErrorInvalidInput
import app.api.adapters.ErrorInvalidInputAdapter
import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.api.runtime.Adapter
import app.api.runtime.Adapters
import app.api.runtime.CustomScalarAdapters
import app.api.runtime.TypeMatcher
import app.graphql.queries.SetPasswordMutation.OnSetPasswordPayload
import app.graphql.queries.SetPasswordMutation.SetPassword

/**
 * Reads the polymorphic setPassword result; __typename decides which fragments are filled.
 */
object AccountPayloadAdapter : Adapter<SetPassword> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SetPassword {
        var __typename: String? = null
        var onSetPasswordPayload: OnSetPasswordPayload? = null
        var errorInvalidInput: ErrorInvalidInput? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break@loop
            }
        }
        // Without __typename no fragment can be chosen, so parsing stops with an exception.
        if (__typename == null) throw IllegalStateException("__typename was not found")
        // Each type check is independent: a type matching both could fill both fragments, and one
        // matching neither leaves both null.
        if (TypeMatcher.matches(TypeMatcher.possibleTypes("SetPasswordPayload"), customScalarAdapters.typeNames, __typename, customScalarAdapters.scalarTypes)) {
            // Each fragment needs its own rewind because __typename and any previous fragment
            // already moved the reader.
            reader.rewind()
            onSetPasswordPayload = ActiveUserAdapter6.fromJson(reader, customScalarAdapters)
        }
        if (TypeMatcher.matches(TypeMatcher.possibleTypes("APIErrorInvalidInput"), customScalarAdapters.typeNames, __typename, customScalarAdapters.scalarTypes)) {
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
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Both fragments, when set, are written into the same object after __typename, in the
        // order they are read.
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
