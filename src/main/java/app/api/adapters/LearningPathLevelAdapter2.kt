/*
 * Builds a LearningPathWithLevelsAndCourses level by reading its __typename and then rereading the
 * same object with LearningPathLevelWithCoursesAdapter. Reading the object twice relies on rewind
 * returning to the object's start.
 */
package app.api.adapters

import app.api.adapters.LearningPathWithLevelsAndCourses.Level as LevelWithCourses
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object LearningPathLevelAdapter2 : Adapter<LevelWithCourses> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LevelWithCourses {
    var typename: String? = null
    while (true) {
      // Only __typename is matched here, and the loop stops at the first result other than 0. The
      // object's other fields are read by the fragment adapter after the rewind.
      when (reader.selectName(TYPENAME_KEYS)) {
        0 -> typename = AnyAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }

    // The fragment reads the same object again from its start
    reader.rewind()
    val learningPathLevelWithCourses = LearningPathLevelWithCoursesAdapter.fromJson(
        reader, customScalarAdapters)
    return LevelWithCourses(
      __typename = typename ?: missingField(reader, "__typename"),
      learningPathLevelWithCourses = learningPathLevelWithCourses
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LevelWithCourses
  ) {
    writer.name("__typename")
    AnyAdapter.toJson(writer, customScalarAdapters, value.__typename)
    LearningPathLevelWithCoursesAdapter.RESPONSE_NAMES
    // The fragment's fields are written into the same object right after __typename, matching the
    // single-object layout that fromJson reads.
    LearningPathLevelWithCoursesAdapter.toJson(writer, customScalarAdapters,
        value.learningPathLevelWithCourses)
  }

  val TYPENAME_KEYS: List<String> = listOf("__typename")
}
