/*
 * Reads and writes a Gameboard, which holds an optional recommended lesson slug and a required
 * list of levels. fromJson collects both keys and then builds the object, and toJson writes them
 * back in the same order.
 */
package app.api.adapters

import app.adapters.ListFactory
import app.api.adapters.MiveRo.Gameboard
import com.apollographql.apollo.api.*
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object GameboardAdapter : Adapter<MiveRo.Gameboard> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Gameboard {
    var recommendedLessonSlug: String? = null
    var levels: MutableList<app.api.adapters.MiveRo.Level>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> recommendedLessonSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          // obj(true) buffers each level object before MiveRoLevelAdapter parses it.
          val levelAdapter = MiveRoLevelAdapter.obj(true)
          levels = ListFactory.newList(reader)
          while (reader.hasNext()) {
            levels.add(levelAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
        }
        else -> break
      }
    }

    // Only levels is required: a missing levels key throws through missingField, while an absent
    // or null slug stays null.
    return Gameboard(
      recommendedLessonSlug = recommendedLessonSlug,
      levels = levels ?: missingField(reader, "levels")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MiveRo.Gameboard
  ) {
    writer.name("recommendedLessonSlug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.recommendedLessonSlug)

    writer.name("levels")
    val levelAdapter = MiveRoLevelAdapter.obj(true)
    // An empty levels list still produces an empty JSON array rather than omitting the key.
    writer.beginArray()
    for (_item in value.levels) {
      levelAdapter.toJson(writer, customScalarAdapters, _item)
    }

    writer.endArray()
  }

  private val RESPONSE_NAMES: List<String> = listOf("recommendedLessonSlug", "levels")
}
