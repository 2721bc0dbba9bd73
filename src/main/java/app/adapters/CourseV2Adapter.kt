/*
 * Reads and writes the top-level data of MiveRoQuery, which holds a single required courseV2
 * object that CourseNodeAdapter decodes.
 */
package app.adapters

import app.graphql.queries.MiveRoQuery
import com.apollographql.apollo.api.*
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CourseV2Adapter: Adapter<MiveRoQuery.Data> {
  val RESPONSE_FIELDS = listOf("courseV2")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MiveRoQuery.Data {
    var courseV2: MiveRoQuery.CourseV2? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // obj(true) wraps CourseNodeAdapter in an object adapter with buffering on, and toJson
        // builds the same wrapper, so both directions use matching settings.
        0 -> courseV2 = CourseNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Absence of "courseV2" fails through missingField rather than yielding a null course.
    return MiveRoQuery.Data(
        courseV2 = courseV2 ?: missingField(reader, "courseV2"),
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: MiveRoQuery.Data) {
    writer.name("courseV2")
    CourseNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.courseV2)
  }
}
