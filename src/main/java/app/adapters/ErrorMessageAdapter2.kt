/*
 * Reads and writes the message field of the APIErrorNoActiveUser fragment for
 * EnrollmentResultAdapter. readFrom expects a reader already rewound to the start of the enclosing
 * object, and writeTo writes into an object the caller has opened.
 */
package app.adapters

import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.EnrollInCourseMutation

object ErrorMessageAdapter2 {
  val RESPONSE_NAMES: List<String> = listOf(
    "message",
  )

  fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EnrollInCourseMutation.OnAPIErrorNoActiveUser {
    var message: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The as String? cast raises ClassCastException if the JSON value is not a string.
        0 -> message = AnyAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // missingField throws, so message is non-null in the returned model.
    if (message == null) missingField(reader, "message")
    return EnrollInCourseMutation.OnAPIErrorNoActiveUser(
      message = message
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EnrollInCourseMutation.OnAPIErrorNoActiveUser,
  ) {
    writer.name("message")
    AnyAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
