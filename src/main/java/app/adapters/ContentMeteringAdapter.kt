/*
 * Converts the root data of the content-metering query, whose single field contentMetering is
 * optional and delegated to QuotaAdapter as an unbuffered object. No missingField check is made,
 * so an absent key and a JSON null both yield Data with a null contentMetering, and toJson then
 * writes "contentMetering": null.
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

import app.graphql.queries.ContentMeteringQuery.ContentMetering
import app.graphql.queries.ContentMeteringQuery.Data

object ContentMeteringAdapter : Adapter<Data> {
  val fieldNames = listOf("contentMetering")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var contentMetering: ContentMetering? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // Keys other than contentMetering are skipped by selectName, and the loop ends when it
        // returns -1 at the end of the object.
        0 -> contentMetering = QuotaAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(contentMetering)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("contentMetering")
    QuotaAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.contentMetering)
  }
}
