/*
 * Maps the suggestedContent object to and from SuggestedNuxContentQuery.SuggestedContent. Each of
 * its two keys holds a nullable array, and each element is a buffered object handed to an element
 * adapter.
 */
package app.adapters

import app.graphql.queries.SuggestedNuxContentQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Written from its caller (SuggestedContentFieldAdapter, "the SuggestedContent adapter"): the
 * query's suggestedContent object, its two nullable lists read through SuggestedContentItemAdapter
 * and SuggestedLearningPathAdapter.
 */
object CourseCatalogAdapter : Adapter<SuggestedNuxContentQuery.SuggestedContent> {
  /**
   * Index 0 fills electiveCourses and index 1 fills learningPaths. selectName skips any other name
   * and returns -1 at the end of the object, which stops the loop.
   */
  val RESPONSE_NAMES: List<String> = listOf("electiveCourses", "learningPaths")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SuggestedNuxContentQuery.SuggestedContent {
    var electiveCourses: List<SuggestedNuxContentQuery.ElectiveCourse>? = null
    var learningPaths: List<SuggestedNuxContentQuery.LearningPath>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> electiveCourses = SuggestedContentItemAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // obj(true) buffers each element so SuggestedLearningPathAdapter can rewind it and read
        // the LearningPathWithLevelsAndCourses fragment.
        1 -> learningPaths = SuggestedLearningPathAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither list is required. A missing key leaves its list null, the same as an explicit null,
    // so an empty object gives SuggestedContent(null, null).
    return SuggestedNuxContentQuery.SuggestedContent(electiveCourses = electiveCourses, learningPaths = learningPaths)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SuggestedNuxContentQuery.SuggestedContent) {
    // Both keys are always written, with JSON null for a null list, so a round trip turns an
    // absent key into an explicit null.
    writer.name("electiveCourses")
    SuggestedContentItemAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.electiveCourses)
    writer.name("learningPaths")
    SuggestedLearningPathAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.learningPaths)
  }
}
