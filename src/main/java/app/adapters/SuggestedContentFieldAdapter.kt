/*
 * Converts the data of SuggestedNuxContentQuery, whose one required field, suggestedContent, is
 * delegated to CourseCatalogAdapter. fromJson loops over field names until selectName returns
 * something other than 0. If the field was never seen, it fails through missingField. toJson
 * writes the field with the same unbuffered obj(false) wrapper.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.SuggestedNuxContentQuery

object SuggestedContentFieldAdapter : Adapter<SuggestedNuxContentQuery.Data> {
  val RESPONSE_NAMES: List<String> = listOf(
    "suggestedContent",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SuggestedNuxContentQuery.Data) {
    writer.name("suggestedContent")
    // obj(false) reads the nested object straight from the stream without buffering it.
    CourseCatalogAdapter.obj(false).toJson(writer,
        customScalarAdapters, value.suggestedContent)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SuggestedNuxContentQuery.Data {
    var suggestedContent: SuggestedNuxContentQuery.SuggestedContent? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            suggestedContent =
            CourseCatalogAdapter.obj(false).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so suggestedContent is non-null below.
    if (suggestedContent == null) missingField(reader, "suggestedContent")
    return SuggestedNuxContentQuery.Data(
      suggestedContent = suggestedContent
    )
  }
}
