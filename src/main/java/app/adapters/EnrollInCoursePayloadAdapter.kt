/*
 * Reads and writes the fields of the EnrollInCoursePayload inline fragment: a single required
 * Boolean named _, kept in the underscore property. It is a plain object rather than an Adapter,
 * so EnrollmentResultAdapter calls readFrom after rewinding and calls writeTo while already inside
 * the enclosing object.
 */
package app.adapters

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.EnrollInCourseMutation

object EnrollInCoursePayloadAdapter {
  val RESPONSE_NAMES: List<String> = listOf(
    "_",
  )

  fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EnrollInCourseMutation.OnEnrollInCoursePayload {
    var underscore: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A non-boolean value fails in BooleanAdapter rather than being converted.
        0 -> underscore = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws when _ never appears, so underscore is non-null below.
    if (underscore == null) missingField(reader, "_")
    return EnrollInCourseMutation.OnEnrollInCoursePayload(
      underscore = underscore
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EnrollInCourseMutation.OnEnrollInCoursePayload,
  ) {
    // Only the name and value are written here, because the caller opens and closes the enclosing
    // object.
    writer.name("_")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.underscore)
  }
}
