package app.adapters

import app.api.Adapters
import app.api.CustomScalarAdapters
import app.api.internal.Assertions
import app.api.internal.ListUtils
import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.graphql.queries.EnrollInCourseMutation

/**
 * Reads and writes the message field of the object-not-found error fragment.
 */
object ObjectNotFoundErrorAdapter {
  val RESPONSE_NAMES: List<String> = ListUtils.listOf(
    "message",
  )

  fun readFrom(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      EnrollInCourseMutation.OnAPIErrorObjectNotFound {
    var message: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The value must already be a string; the cast fails for other JSON types.
        0 -> message = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // Absent or null message fails parsing instead of building an empty error.
    if (message == null) Assertions.missingField(reader, "message")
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
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
