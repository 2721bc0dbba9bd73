package app.adapters

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.api.adapters.CourseBriefAdapter
import app.api.internal.Assertions
import app.api.internal.ListUtils
import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.graphql.queries.SuggestedNuxContentQuery

/**
 * Adapter for an elective course whose fields come from the CourseBrief fragment in the same
 * object.
 */
object SuggestedContentItemAdapter : Adapter<SuggestedNuxContentQuery.ElectiveCourse> {
  val RESPONSE_NAMES: List<String> = ListUtils.listOf(
    "__typename",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SuggestedNuxContentQuery.ElectiveCourse) {
    writer.name("__typename")
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Writes the fragment flat into the current object, so fromJson must rewind to read it back.
    CourseBriefAdapter.toJson(writer, customScalarAdapters, value.courseBrief)
  }

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      SuggestedNuxContentQuery.ElectiveCourse {
    var typename: String? = null
    // The labelled loop reads only __typename; any other field breaks out.
    rootParsing@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break@rootParsing
      }
    }

    // Rewind to read the fragment fields from the same object
    reader.rewind()
    // Reads the fragment from the rewound object; __typename may be seen again by it.
    val courseBrief = CourseBriefAdapter.fromJson(reader, customScalarAdapters)

    // Checked after the fragment read so the reader finishes the object before failing.
    if (typename == null) Assertions.missingField(reader, "__typename")
    return SuggestedNuxContentQuery.ElectiveCourse(
      typename = typename,
      courseBrief = courseBrief
    )
  }
}
