package app.adapters

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.api.internal.Assertions
import app.api.internal.ListUtils
import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.graphql.queries.SuggestedNuxContentQuery

/**
 * Adapter for the query's data root, which requires suggestedContent.
 */
object SuggestedContentFieldAdapter : Adapter<SuggestedNuxContentQuery.Data> {
  val RESPONSE_NAMES: List<String> = ListUtils.listOf(
    "suggestedContent",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SuggestedNuxContentQuery.Data) {
    writer.name("suggestedContent")
    // canBeNull = false means a null suggestedContent is not written as a JSON null.
    Adapters.withNullable(CourseCatalogAdapter, canBeNull = false).toJson(writer,
        customScalarAdapters, value.suggestedContent)
  }

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      SuggestedNuxContentQuery.Data {
    var suggestedContent: SuggestedNuxContentQuery.SuggestedContent? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Any name other than suggestedContent ends the loop.
        0 ->
            suggestedContent =
            Adapters.withNullable(CourseCatalogAdapter, canBeNull = false).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The root cannot be built without suggestedContent, so absence fails parsing.
    if (suggestedContent == null) Assertions.missingField(reader, "suggestedContent")
    return SuggestedNuxContentQuery.Data(
      suggestedContent = suggestedContent
    )
  }
}
