/*
 * Reads and writes the object-not-found error variant of the viewed-XP mutation, which carries one
 * required message string. ErrorUnionAdapter calls fromJson on the same rewound JSON object once
 * __typename is APIErrorObjectNotFound. It calls toJson to place message beside __typename when
 * that variant is set.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.ViewedContentEndstateXpMutation

object ErrorMessageAdapter : Adapter<ViewedContentEndstateXpMutation.OnAPIErrorObjectNotFound> {
  val FIELD_NAMES = listOf("message")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewedContentEndstateXpMutation.OnAPIErrorObjectNotFound {
    var message: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // If message appears twice, the later value replaces the earlier one.
        0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing message is passed to missingField with its key.
    return ViewedContentEndstateXpMutation.OnAPIErrorObjectNotFound(
      message = message ?: missingField(reader, "message")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewedContentEndstateXpMutation.OnAPIErrorObjectNotFound) {
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
