/*
 * Reads and writes the invalid-input error case of ViewedContentEndstateXpMutation, a flat object
 * of two required strings. fromJson fills fieldName and message in whatever order the keys arrive,
 * then checks both; toJson writes them back as fieldName, then message.
 */
package app.adapters

import com.apollographql.apollo.api.nullable
import app.graphql.queries.ViewedContentEndstateXpMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object FieldErrorAdapter : Adapter<ViewedContentEndstateXpMutation.OnAPIErrorInvalidInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ViewedContentEndstateXpMutation.OnAPIErrorInvalidInput {
        var _fieldName: String? = null
        var _message: String? = null
        loop@ while (true) {
            // selectName returns 0 or 1 by position in FIELD_NAMES; any other value ends the loop,
            // and a key seen twice keeps its last value.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both checks run after the loop, so an object lacking fieldName fails on that name first
        // even if message is also absent.
        val fieldName = _fieldName ?: missingField(reader, "fieldName")
        val message = _message ?: missingField(reader, "message")
        return ViewedContentEndstateXpMutation.OnAPIErrorInvalidInput(
    fieldName = fieldName,
    message = message
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ViewedContentEndstateXpMutation.OnAPIErrorInvalidInput,
    ) {
        writer.name("fieldName")
        StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    val FIELD_NAMES: List<String> = listOf(
        "fieldName",
        "message"
    )
}
