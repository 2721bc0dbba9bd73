/*
 * Reads and writes an elective-course entry, which pairs __typename with fields read by
 * CourseBriefAdapter. fromJson reads __typename in a first pass, rewinds to the start of the
 * object and lets CourseBriefAdapter read the whole object again. toJson writes __typename and
 * then the fragment's fields into the same object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.api.adapters.CourseBriefAdapter
import app.graphql.queries.SuggestedNuxContentQuery

object SuggestedContentItemAdapter : Adapter<SuggestedNuxContentQuery.ElectiveCourse> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SuggestedNuxContentQuery.ElectiveCourse) {
    writer.name("__typename")
    AnyAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CourseBriefAdapter.toJson(writer, customScalarAdapters, value.courseBrief)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SuggestedNuxContentQuery.ElectiveCourse {
    var typename: String? = null
    rootParsing@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The cast requires a JSON string, and any other value type raises ClassCastException.
        0 -> typename = AnyAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break@rootParsing
      }
    }

    // Rewind to read the fragment fields from the same object
    reader.rewind()
    // The rewind before this call needs a reader that can replay the object, such as one produced
    // by a buffered obj(true) wrapper.
    val courseBrief = CourseBriefAdapter.fromJson(reader, customScalarAdapters)

    if (typename == null) missingField(reader, "__typename")
    return SuggestedNuxContentQuery.ElectiveCourse(
      __typename = typename,
      courseBrief = courseBrief
    )
  }
}
