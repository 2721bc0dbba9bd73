/*
 * Maps an invalid-input error's field name and message to and from ErrorInvalidInput, writing the
 * two keys into an object the caller opens.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Reads the ErrorInvalidInput fragment (fieldName, message) from the current object; both are
 * required.
 */
object ErrorInvalidInputAdapter : Adapter<ErrorInvalidInput> {
    private val RESPONSE_NAMES = listOf("fieldName", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorInvalidInput {
        var fieldName: String? = null
        var message: String? = null
        while (true) {
            // Keys may come in either order; the loop stops once selectName returns an index past
            // the two names.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An empty string is kept as a value; only a null or missing key fails, and fieldName is
        // checked before message.
        return ErrorInvalidInput(
            fieldName = fieldName ?: missingField(reader, "fieldName"),
            message = message ?: missingField(reader, "message"),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorInvalidInput) {
        // toJson always writes fieldName before message, whatever order they were read in.
        writer.name("fieldName")
        StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
