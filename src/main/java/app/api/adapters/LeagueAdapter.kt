package app.api.adapters

/**
 * Reads and writes League as a JSON object with the three keys in RESPONSE_NAMES.
 */
object LeagueAdapter : Adapter<League> {
  val RESPONSE_NAMES = listOf("iconUrl", "level", "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): League {
    var iconUrl: String? = null
    var level: Int? = null
    var name: String? = null
    while (true) {
      // selectName returns the index of the next key in RESPONSE_NAMES, so the cases must follow
      // that list's order; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> iconUrl = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> level = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is required; a missing one fails the read
    return League(
      iconUrl = iconUrl ?: Assertions.checkNotMissing(reader, "iconUrl"),
      level = level ?: Assertions.checkNotMissing(reader, "level"),
      name = name ?: Assertions.checkNotMissing(reader, "name")
    )
  }

  /**
   * Writes the keys in the same order that fromJson matches them, with no nulls.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: League) {
    writer.name("iconUrl")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.iconUrl)
    writer.name("level")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.level)
    writer.name("name")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
