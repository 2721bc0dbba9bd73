package app.adapters

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.api.adapters.LearningPathWithLevelsAndCoursesAdapter
import app.api.internal.Assertions
import app.api.internal.ListUtils
import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.graphql.queries.SuggestedNuxContentQuery

/**
 * Adapter for a learning path whose fields come from the LearningPathWithLevelsAndCourses fragment
 * in the same object.
 */
object LeaguesLevelsAdapter : Adapter<SuggestedNuxContentQuery.LearningPath> {
  val RESPONSE_NAMES: List<String> = ListUtils.listOf(
    "__typename",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SuggestedNuxContentQuery.LearningPath) {
    writer.name("__typename")
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Fragment fields follow __typename in the same object with no key of their own.
    LearningPathWithLevelsAndCoursesAdapter.toJson(writer, customScalarAdapters,
        value.learningPathWithLevelsAndCourses)
  }

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      SuggestedNuxContentQuery.LearningPath {
    var typename: String? = null
    rootParsing@ while (true) {
      // Only __typename is read here; the fragment adapter reads the rest after the rewind.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break@rootParsing
      }
    }

    // Rewind to read the fragment fields from the same object
    reader.rewind()
    // Reads from the object's start, because the loop above stopped partway through.
    val learningPathWithLevelsAndCourses =
        LearningPathWithLevelsAndCoursesAdapter.fromJson(reader, customScalarAdapters)

    // The check follows the fragment read so the whole object is consumed first.
    if (typename == null) Assertions.missingField(reader, "__typename")
    return SuggestedNuxContentQuery.LearningPath(
      typename = typename,
      learningPathWithLevelsAndCourses = learningPathWithLevelsAndCourses
    )
  }
}
