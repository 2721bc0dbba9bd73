/*
 * Parses and emits one required string field, __typename, as an OnSubmitCancellationSurveyPayload.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.SetSubscriptionCancellationReasonMutation.OnSubmitCancellationSurveyPayload

/**
 * Reads and writes only the __typename of the survey payload; the parent polymorphic adapter calls it directly
 * after a type match.
 */
object TypenameOnlyAdapter : Adapter<OnSubmitCancellationSurveyPayload> {
  val fieldNames = listOf("__typename")

  /**
   * The reader is expected to sit inside an already opened object, just after the parent's rewind,
   * and every other key of that object is skipped.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSubmitCancellationSurveyPayload {
    var typename: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The parent has already required __typename, but a standalone call on an object without it
    // throws through missingField.
    if (typename == null) {
      missingField(reader, "__typename")
    }
    return OnSubmitCancellationSurveyPayload(typename)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnSubmitCancellationSurveyPayload,
  ) {
    // Writes only the name and value, not an enclosing object, so the output joins the object the
    // parent has opened.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
