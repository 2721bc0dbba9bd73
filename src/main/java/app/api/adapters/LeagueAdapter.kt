/*
 * Converts between a JSON object and a League with three required fields, reading them into
 * nullable locals and checking them only after the loop ends. toJson writes the same three names
 * in the same order. Neither method opens or closes the object, so the caller must already have
 * the reader or writer positioned inside one.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LeagueAdapter : Adapter<League> {
  val RESPONSE_NAMES = listOf("iconUrl", "level", "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): League {
    var iconUrl: String? = null
    var level: Int? = null
    var name: String? = null
    while (true) {
      // selectName gives the position in RESPONSE_NAMES of the next key, and any result outside
      // 0..2 ends the loop; a repeated key simply overwrites the earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> iconUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> level = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is required; a missing one fails the read
    return League(
      iconUrl = iconUrl ?: missingField(reader, "iconUrl"),
      level = level ?: missingField(reader, "level"),
      name = name ?: missingField(reader, "name")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: League) {
    writer.name("iconUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.iconUrl)
    writer.name("level")
    IntAdapter.toJson(writer, customScalarAdapters, value.level)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
