/*
 * Reads and writes a LeaguePlayer as a JSON object of seven keys, using the nullable scalar
 * adapters for avatarUrl and prevRank and the non-null ones for the rest. fromJson gathers each
 * key into a nullable local until selectName stops matching, then builds the player; toJson emits
 * the keys in RESPONSE_NAMES order. Both methods work inside an object that the caller has already
 * begun.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LeaguePlayerAdapter : Adapter<LeaguePlayer> {
  /**
   * Each name's index in this list is its branch number in fromJson's when, so reordering the list
   * without renumbering those branches would store values in the wrong fields.
   */
  val RESPONSE_NAMES = listOf("activeCohortXp", "avatarColor", "avatarUrl", "name",
      "prevRank", "rank", "uuid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaguePlayer {
    var activeCohortXp: Int? = null
    var avatarColor: String? = null
    var avatarUrl: String? = null
    var name: String? = null
    var prevRank: Int? = null
    var rank: Int? = null
    var uuid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> activeCohortXp = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> avatarColor = StringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null here leaves avatarUrl null, the same result as the key never appearing, so
        // the built player cannot tell the two cases apart.
        2 -> avatarUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> prevRank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> rank = IntAdapter.fromJson(reader, customScalarAdapters)
        6 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // avatarUrl and prevRank may be absent; the other fields are required
    return LeaguePlayer(
      activeCohortXp = activeCohortXp ?: missingField(reader, "activeCohortXp"),
      avatarColor = avatarColor ?: missingField(reader, "avatarColor"),
      avatarUrl = avatarUrl,
      name = name ?: missingField(reader, "name"),
      prevRank = prevRank,
      rank = rank ?: missingField(reader, "rank"),
      uuid = uuid ?: missingField(reader, "uuid")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LeaguePlayer) {
    writer.name("activeCohortXp")
    IntAdapter.toJson(writer, customScalarAdapters, value.activeCohortXp)
    writer.name("avatarColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.avatarColor)
    writer.name("avatarUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("prevRank")
    // NullableIntAdapter writes a JSON null when prevRank is missing rather than leaving the key
    // out, so the output carries all seven names every time.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.prevRank)
    writer.name("rank")
    IntAdapter.toJson(writer, customScalarAdapters, value.rank)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }
}
