/*
 * Reads a learning path with its levels and courses, where __typename, the levels array and the
 * path's own fields all sit in one JSON object. fromJson first collects __typename and the levels,
 * each level read through a buffered LearningPathLevelAdapter2, then rewinds and reads the same
 * object again with CourseAdapter2 for the learningPath part; both required keys throw through
 * missingField when absent.
 */
package app.api.adapters

import app.adapters.ListReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LearningPathWithLevelsAndCoursesAdapter : Adapter<LearningPathWithLevelsAndCourses> {
  val RESPONSE_NAMES = listOf(
    "__typename",
    "levels"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LearningPathWithLevelsAndCourses {
    var typename: String? = null
    var levels: ArrayList<LearningPathWithLevelsAndCourses.Level>? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) asks for each level object to be buffered before LearningPathLevelAdapter2
        // reads it.
        1 -> levels = ListReader.readList<LearningPathWithLevelsAndCourses.Level>(reader).also { list ->
          val __item = LearningPathLevelAdapter2.obj(true)
          while (reader.hasNext()) list.add(__item.fromJson(reader, customScalarAdapters))
          reader.endArray()
        }

        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    val learningPath = CourseAdapter2.fromJson(reader, customScalarAdapters)
    // The missingField checks run after the second pass, so a missing __typename or levels throws
    // only once CourseAdapter2 has read the object.
    return LearningPathWithLevelsAndCourses(
      __typename = typename ?: missingField(reader, "__typename"),
      levels = levels ?: missingField(reader, "levels"),
      learningPath = learningPath
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LearningPathWithLevelsAndCourses) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("levels")
    writer.beginArray()
    for (level in value.levels) LearningPathLevelAdapter2.obj(true).toJson(writer, customScalarAdapters, level)
    writer.endArray()
    // The path's own fields go flat into the same object, as fromJson reads them after the rewind.
    CourseAdapter2.toJson(writer, customScalarAdapters, value.learningPath)
  }
}
