/*
 * Converts the contentMetering object: three required fields (quota, quotaRemaining,
 * quotaResetsAt) and two optional nested objects, banner and endstate. quotaResetsAt travels as an
 * ISO-8601 string with an offset and is held as OffsetDateTime. The nested objects go through
 * TitleSubtitleAdapter and TitledOptionsAdapter.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import app.graphql.queries.ContentMeteringQuery.Banner
import app.graphql.queries.ContentMeteringQuery.ContentMetering
import app.graphql.queries.ContentMeteringQuery.Endstate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

object QuotaAdapter : Adapter<ContentMetering> {
  /**
   * The order of this list fixes the indexes 0 to 4 matched in fromJson, so reordering it requires
   * changing the when branches to match.
   */
  val fieldNames = listOf("quota", "quotaRemaining", "quotaResetsAt", "banner", "endstate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentMetering {
    var quota: Int? = null
    var quotaRemaining: Int? = null
    var quotaResetsAt: OffsetDateTime? = null
    var banner: Banner? = null
    var endstate: Endstate? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> quota = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> quotaRemaining = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> {
          val s = reader.nextString()
          // OffsetDateTime.parse expects ISO_OFFSET_DATE_TIME text and throws
          // DateTimeParseException on anything else, such as a date-time without an offset.
          quotaResetsAt = OffsetDateTime.parse(s!!)
        }
        3 -> banner = TitleSubtitleAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        4 -> endstate = TitledOptionsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // banner and endstate have no such check, so leaving them out gives null rather than an error.
    if (quota == null) {
      missingField(reader, "quota")
    }
    if (quotaRemaining == null) {
      missingField(reader, "quotaRemaining")
    }
    if (quotaResetsAt == null) {
      missingField(reader, "quotaResetsAt")
    }
    return ContentMetering(quota, quotaRemaining, quotaResetsAt, banner, endstate)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ContentMetering,
  ) {
    writer.name("quota")
    val intAdapter: Adapter<Int> = IntAdapter
    // Writes the value, then the name of the following field.
    OptionalFieldWriter.write(value.quota, intAdapter, writer, customScalarAdapters, "quotaRemaining")
    OptionalFieldWriter.write(value.quotaRemaining, intAdapter, writer, customScalarAdapters, "quotaResetsAt")
    // No name is written before this value because the preceding call was given quotaResetsAt as
    // its following field name. Formatting with ISO_OFFSET_DATE_TIME matches what parse accepts in
    // fromJson.
    val s: String = value.quotaResetsAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    writer.value(s)
    writer.name("banner")
    TitleSubtitleAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.banner)
    writer.name("endstate")
    TitledOptionsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.endstate)
  }
}
