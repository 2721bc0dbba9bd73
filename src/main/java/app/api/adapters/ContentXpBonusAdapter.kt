/*
 * Converts ContentXpBonus to and from JSON with the two keys bonusXp and description. fromJson
 * loops over the object's keys, storing each match, then requires both; toJson writes them back in
 * that order without opening or closing an object.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ContentXpBonusAdapter : Adapter<ContentXpBonus> {
  val RESPONSE_NAMES = listOf(
    "bonusXp",
    "description"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentXpBonus {
    var bonusXp: Int? = null
    var description: String? = null
    while(true) {
      // Index 0 is bonusXp and 1 is description; the else branch, reached at the end of the
      // object, stops the loop.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> bonusXp = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An object such as {"bonusXp": 50} with no description makes missingField throw for
    // "description".
    return ContentXpBonus(
      bonusXp = bonusXp ?: missingField(reader, "bonusXp"),
      description = description ?: missingField(reader, "description")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentXpBonus) {
    writer.name("bonusXp")
    IntAdapter.toJson(writer, customScalarAdapters, value.bonusXp)

    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
