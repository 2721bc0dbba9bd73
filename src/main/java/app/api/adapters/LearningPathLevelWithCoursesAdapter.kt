/*
 * Converts a learning-path level and its list of courses between JSON and
 * LearningPathLevelWithCourses. fromJson reads the five keys in any order, turning the courses
 * array into Course items through a buffered CourseAdapter3, and throws through missingField if
 * any key is absent; toJson writes the same five keys in list order and wraps each course the same
 * way.
 */
package app.api.adapters

import app.adapters.ListReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LearningPathLevelWithCoursesAdapter : Adapter<LearningPathLevelWithCourses> {
  val RESPONSE_NAMES = listOf(
    "title",
    "number",
    "introText",
    "percentComplete",
    "courses"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LearningPathLevelWithCourses {
    var title: String? = null
    var number: Int? = null
    var introText: String? = null
    var percentComplete: Int? = null
    var courses: ArrayList<LearningPathLevelWithCourses.Course>? = null
    while(true) {
      // A key that appears twice keeps its later value; for courses the whole list is replaced.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> number = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> introText = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> percentComplete = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> courses = ListReader.readList<LearningPathLevelWithCourses.Course>(reader).also { list ->
          val __item = CourseAdapter3.obj(true)
          while (reader.hasNext()) list.add(__item.fromJson(reader, customScalarAdapters))
          reader.endArray()
        }

        else -> break
      }
    }
    // An empty courses array is not treated as missing; only an absent key makes missingField
    // throw.
    return LearningPathLevelWithCourses(
      title = title ?: missingField(reader, "title"),
      number = number ?: missingField(reader, "number"),
      introText = introText ?: missingField(reader, "introText"),
      percentComplete = percentComplete ?: missingField(reader, "percentComplete"),
      courses = courses ?: missingField(reader, "courses")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LearningPathLevelWithCourses) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("number")
    IntAdapter.toJson(writer, customScalarAdapters, value.number)
    writer.name("introText")
    StringAdapter.toJson(writer, customScalarAdapters, value.introText)
    writer.name("percentComplete")
    IntAdapter.toJson(writer, customScalarAdapters, value.percentComplete)
    writer.name("courses")
    writer.beginArray()
    // A fresh buffered wrapper is built for each course, matching how fromJson reads them.
    for (course in value.courses) CourseAdapter3.obj(true).toJson(writer, customScalarAdapters, course)
    writer.endArray()
  }
}
