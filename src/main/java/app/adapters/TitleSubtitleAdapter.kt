/*
 * Converts the banner object of the content-metering query, which holds two required strings,
 * title and subtitle, both read through StringAdapter. QuotaAdapter wraps it in nullable(), so a
 * JSON null banner never reaches it, while a banner present but lacking either string fails.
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

object TitleSubtitleAdapter : Adapter<Banner> {
  val fieldNames = listOf("title", "subtitle")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Banner {
    var title: String? = null
    var subtitle: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The checks run in order, so an object missing both fields reports title first; a repeated
    // key keeps its last value.
    if (title == null) {
      missingField(reader, "title")
    }
    if (subtitle == null) {
      missingField(reader, "subtitle")
    }
    return Banner(title, subtitle)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Banner,
  ) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
  }
}
