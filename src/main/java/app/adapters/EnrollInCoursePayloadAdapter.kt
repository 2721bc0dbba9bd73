package app.adapters

import app.api.Adapters
import app.api.CustomScalarAdapters
import app.api.internal.Assertions
import app.api.internal.ListUtils
import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.graphql.queries.EnrollInCourseMutation

/**
 * Reads and writes the success payload, whose only field is named "_".
 */
object EnrollInCoursePayloadAdapter {
  val RESPONSE_NAMES: List<String> = ListUtils.listOf(
    "_",
  )

  fun readFrom(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      EnrollInCourseMutation.OnEnrollInCoursePayload {
    var underscore: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A non-boolean value fails the cast rather than being converted.
        0 -> underscore = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean?
        else -> break
      }
    }
    // A payload without "_" fails parsing, so a parsed payload always has a Boolean.
    if (underscore == null) Assertions.missingField(reader, "_")
    return EnrollInCourseMutation.OnEnrollInCoursePayload(
      underscore = underscore
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EnrollInCourseMutation.OnEnrollInCoursePayload,
  ) {
    writer.name("_")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.underscore)
  }
}
