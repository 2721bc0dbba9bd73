package app.adapters

import app.api.Adapters
import app.api.CustomScalarAdapters
import app.api.internal.Assertions
import app.api.internal.ListUtils
import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.graphql.queries.EnrollInCourseMutation

/**
 * Reads and writes the message field of the no-active-user error fragment; it has no __typename of
 * its own.
 */
object ErrorMessageAdapter2 {
  val RESPONSE_NAMES: List<String> = ListUtils.listOf(
    "message",
  )

  fun readFrom(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      EnrollInCourseMutation.OnAPIErrorNoActiveUser {
    var message: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A non-string message would fail the cast rather than be converted.
        0 -> message = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // Absent or null message fails parsing, so the fragment always carries a message.
    if (message == null) Assertions.missingField(reader, "message")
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
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
