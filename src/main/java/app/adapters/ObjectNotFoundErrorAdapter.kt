/*
 * Reads and writes the message field of the APIErrorObjectNotFound fragment. It has the same shape
 * as ErrorMessageAdapter2 but builds a different model type, which lets EnrollmentResultAdapter
 * keep the two error cases apart. readFrom expects the reader to be rewound to the start of the
 * object.
 */
package app.adapters

import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.EnrollInCourseMutation

object ObjectNotFoundErrorAdapter {
  val RESPONSE_NAMES: List<String> = listOf(
    "message",
  )

  fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EnrollInCourseMutation.OnAPIErrorObjectNotFound {
    var message: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The value is read through AnyAdapter, and the cast accepts only a JSON string.
        0 -> message = AnyAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // missingField throws when message is absent.
    if (message == null) missingField(reader, "message")
    return EnrollInCourseMutation.OnAPIErrorObjectNotFound(
      message = message
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EnrollInCourseMutation.OnAPIErrorObjectNotFound,
  ) {
    writer.name("message")
    AnyAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
