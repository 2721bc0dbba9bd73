/*
 * Reads and writes a learning-path entry of the suggested-content query: __typename plus the
 * fields of the LearningPathWithLevelsAndCourses fragment. fromJson scans for __typename, rewinds
 * and passes the same object to LearningPathWithLevelsAndCoursesAdapter, so that adapter sees
 * every field again. toJson writes __typename and lets the fragment adapter add its fields to the
 * same object rather than a nested one.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.api.adapters.LearningPathWithLevelsAndCoursesAdapter
import app.graphql.queries.SuggestedNuxContentQuery

object SuggestedLearningPathAdapter : Adapter<SuggestedNuxContentQuery.LearningPath> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SuggestedNuxContentQuery.LearningPath) {
    writer.name("__typename")
    AnyAdapter.toJson(writer, customScalarAdapters, value.__typename)
    LearningPathWithLevelsAndCoursesAdapter.toJson(writer, customScalarAdapters,
        value.learningPathWithLevelsAndCourses)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SuggestedNuxContentQuery.LearningPath {
    var typename: String? = null
    rootParsing@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only __typename is listed, so this pass does not consume the fragment's fields, and any
        // result other than 0 ends it.
        0 -> typename = AnyAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break@rootParsing
      }
    }

    // Rewind to read the fragment fields from the same object
    reader.rewind()
    val learningPathWithLevelsAndCourses =
        LearningPathWithLevelsAndCoursesAdapter.fromJson(reader, customScalarAdapters)

    // This check runs after the fragment read. missingField throws, leaving typename non-null for
    // the constructor.
    if (typename == null) missingField(reader, "__typename")
    return SuggestedNuxContentQuery.LearningPath(
      __typename = typename,
      learningPathWithLevelsAndCourses = learningPathWithLevelsAndCourses
    )
  }
}
