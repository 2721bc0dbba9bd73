package app.api.adapters

import app.api.adapters.LearningPathWithLevelsAndCourses.LevelWithCourses
import app.checks.Assertions
import app.collections.ListUtils
import app.graphql.Adapter
import app.graphql.Adapters
import app.graphql.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter

/**
 * Reads the typename, then hands the whole object to the level-with-courses fragment adapter.
 */
internal object LearningPathLevelAdapter2 : Adapter<LearningPathWithLevelsAndCourses.LevelWithCourses> {
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      LevelWithCourses {
    var typename: String? = null
    while (true) {
      when (reader.selectName(TYPENAME_KEYS)) {
        0 -> typename = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }

    // The fragment reads the same object again from its start
    reader.rewind()
    // The fragment adapter sees the object from its first field because of the rewind, so it can
    // find its own fields even if they came before __typename.
    val learningPathLevelWithCourses = LearningPathLevelWithCoursesAdapter.fromJson(
        reader, customScalarAdapters)
    return LevelWithCourses(
      typename = typename ?: Assertions.missingField(reader, "__typename"),
      learningPathLevelWithCourses = learningPathLevelWithCourses
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LevelWithCourses
  ) {
    writer.name("__typename")
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.typename)
    // This expression has no effect; the fragment's toJson writes its own names.
    LearningPathLevelWithCoursesAdapter.RESPONSE_NAMES
    LearningPathLevelWithCoursesAdapter.toJson(writer, customScalarAdapters,
        value.learningPathLevelWithCourses)
  }

  val TYPENAME_KEYS: List<String> = ListUtils.listOf("__typename")
}
