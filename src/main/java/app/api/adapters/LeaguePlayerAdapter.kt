package app.api.adapters

/**
 * Reads and writes LeaguePlayer as a JSON object; avatarUrl and prevRank use the nullable
 * adapters.
 */
object LeaguePlayerAdapter : Adapter<LeaguePlayer> {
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
      // The index returned by selectName is the position in RESPONSE_NAMES, so the cases 0 to 6
      // must keep that list's order; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> activeCohortXp = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> avatarColor = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null here leaves avatarUrl null, which is the same result as an absent key.
        2 -> avatarUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null here leaves prevRank null, as does an absent key.
        4 -> prevRank = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> rank = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        6 -> uuid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // avatarUrl and prevRank may be absent; the other fields are required
    return LeaguePlayer(
      activeCohortXp = activeCohortXp ?: Assertions.checkNotMissing(reader, "activeCohortXp"),
      avatarColor = avatarColor ?: Assertions.checkNotMissing(reader, "avatarColor"),
      avatarUrl = avatarUrl,
      name = name ?: Assertions.checkNotMissing(reader, "name"),
      prevRank = prevRank,
      rank = rank ?: Assertions.checkNotMissing(reader, "rank"),
      uuid = uuid ?: Assertions.checkNotMissing(reader, "uuid")
    )
  }

  /**
   * Always writes all seven keys, including avatarUrl and prevRank when they are null, so the
   * output holds explicit nulls rather than leaving keys out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LeaguePlayer) {
    writer.name("activeCohortXp")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.activeCohortXp)
    writer.name("avatarColor")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.avatarColor)
    writer.name("avatarUrl")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)
    writer.name("name")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("prevRank")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.prevRank)
    writer.name("rank")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.rank)
    writer.name("uuid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }
}
