package app.api.adapters

import app.api.adapters.LearningPathWithLevels.Level
import app.checks.Assertions
import app.collections.ListUtils
import app.graphql.Adapter
import app.graphql.Adapters
import app.graphql.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter

/**
 * Reads a level's typename, then reads the level fragment from the same object after a rewind.
 */
internal object LevelAdapter : Adapter<LearningPathWithLevels.Level> {
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      Level {
    var typename: String? = null
    while (true) {
      when (reader.selectName(TYPENAME_KEYS)) {
        0 -> typename = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }

    // The fragment reads the same object again from its start
    reader.rewind()
    // The rewind lets the fragment see fields that come before __typename in the object.
    val learningPathLevel = LearningPathLevelAdapter.read(reader, customScalarAdapters)
    return app.api.adapters.LearningPathWithLevels.Level(
      typename = typename ?: Assertions.missingField(reader, "__typename"),
      learningPathLevel = learningPathLevel
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: app.api.adapters.LearningPathWithLevels.Level
  ) {
    writer.name("__typename")
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment's fields follow __typename in the same object rather than under a nested name.
    LearningPathLevelAdapter.write(writer, customScalarAdapters, value.learningPathLevel)
  }

  val TYPENAME_KEYS: List<String> = ListUtils.listOf("__typename")
}
