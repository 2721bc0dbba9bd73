package app.api.adapters

import app.adapters.ListFactory
import app.api.adapters.MiveRo.Gameboard
import app.checks.Assertions
import app.collections.ListUtils
import app.graphql.Adapter
import app.graphql.Adapters
import app.graphql.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter

/**
 * Reads a gameboard; recommendedLessonSlug may be absent or null, levels is required.
 */
internal object GameboardAdapter : Adapter<MiveRo.Gameboard> {
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      Gameboard {
    var recommendedLessonSlug: String? = null
    var levels: MutableList<app.api.adapters.MiveRo.Level>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> recommendedLessonSlug = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          // true selects the nullable form of the level adapter for each array item, as in
          // LearningPathAdapter.
          val levelAdapter = Adapters.forNullability(MiveRoLevelAdapter, true)
          // newList opens the array, endArray closes it once all items are read.
          levels = ListFactory.newList(reader)
          while (reader.hasNext()) {
            levels.add(levelAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
        }
        else -> break
      }
    }

    // An empty levels array is accepted; only a missing levels field fails.
    return Gameboard(
      recommendedLessonSlug = recommendedLessonSlug,
      levels = levels ?: Assertions.missingField(reader, "levels")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MiveRo.Gameboard
  ) {
    writer.name("recommendedLessonSlug")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.recommendedLessonSlug)

    writer.name("levels")
    val levelAdapter = Adapters.forNullability(MiveRoLevelAdapter, true)
    writer.beginArray()
    for (_item in value.levels) {
      levelAdapter.toJson(writer, customScalarAdapters, _item)
    }

    writer.endArray()
  }

  private val RESPONSE_NAMES: List<String> = ListUtils.listOf("recommendedLessonSlug", "levels")
}
