/*
 * Reads one course entry of a learning-path level, where __typename and the course-brief fragment
 * share a single JSON object. fromJson passes over that object twice, first for __typename, then
 * after the rewind through CourseBriefAdapter; toJson writes both into the same object. The rewind
 * needs a buffered object, which is why LearningPathLevelWithCoursesAdapter wraps this adapter
 * with obj(true).
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
object CourseAdapter3 : Adapter<LearningPathLevelWithCourses.Course> {
  val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LearningPathLevelWithCourses.Course {
    var typename: String? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    val courseBrief = CourseBriefAdapter.fromJson(reader, customScalarAdapters)
    return LearningPathLevelWithCourses.Course(
      __typename = typename ?: missingField(reader, "__typename"),
      courseBrief = courseBrief
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LearningPathLevelWithCourses.Course) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No name is written for the fragment; its fields sit beside __typename in one object.
    CourseBriefAdapter.toJson(writer, customScalarAdapters, value.courseBrief)
  }
}
