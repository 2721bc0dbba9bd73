package app.api.adapters

import app.adapters.ListFactory
import app.checks.Assertions
import app.collections.ListUtils
import app.graphql.Adapter
import app.graphql.Adapters
import app.graphql.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter

/**
 * Reads the typename and the levels list, then reads the learning path fragment from the same
 * object.
 */
internal object LearningPathAdapter : Adapter<LearningPathWithLevels> {
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      LearningPathWithLevels {
    var typename: String? = null
    var levels: MutableList<LearningPathWithLevels.Level>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> {
          // true here, unlike the collaborator list, selects the nullable form of the level
          // adapter for each item.
          val levelAdapter = Adapters.forNullability(LevelAdapter, true)
          levels = ListFactory.newList(reader)
          while (reader.hasNext()) {
            levels.add(levelAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
        }
        else -> break
      }
    }

    // The fragment reads the same object again from its start
    reader.rewind()
    // Must follow the rewind, otherwise the fragment reader starts after fields already consumed.
    val learningPath =
        CourseAdapter2.read(reader, customScalarAdapters)
    return app.api.adapters.LearningPathWithLevels(
      typename = typename ?: Assertions.missingField(reader, "__typename"),
      levels = levels ?: Assertions.missingField(reader, "levels"),
      learningPath = learningPath
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LearningPathWithLevels
  ) {
    writer.name("__typename")
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.typename)

    writer.name("levels")
    val levelAdapter = Adapters.forNullability(LevelAdapter, true)
    writer.beginArray()
    for (_item in value.levels) {
      levelAdapter.toJson(writer, customScalarAdapters, _item)
    }

    writer.endArray()
    // The fragment's fields are written into the same object, right after the levels array.
    CourseAdapter2.write(writer, customScalarAdapters, value.learningPath)
  }

  private val RESPONSE_NAMES: List<String> = ListUtils.listOf("__typename", "levels")
}
