/*
 * Converts a learning path level between JSON and LearningPathWithLevels.Level, which pairs the
 * object's __typename with LearningPathLevel fragment data parsed from the same JSON object.
 * LearningPathAdapter wraps this adapter with obj(true), so the object is buffered before fromJson
 * rewinds it.
 */
package app.api.adapters

import app.api.adapters.LearningPathWithLevels.Level
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object LevelAdapter : Adapter<LearningPathWithLevels.Level> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Level {
    var typename: String? = null
    while (true) {
      when (reader.selectName(TYPENAME_KEYS)) {
        0 -> typename = AnyAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }

    // The fragment reads the same object again from its start
    reader.rewind()
    val learningPathLevel = LearningPathLevelAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename throws through missingField even when the fragment parsed successfully.
    return app.api.adapters.LearningPathWithLevels.Level(
      __typename = typename ?: missingField(reader, "__typename"),
      learningPathLevel = learningPathLevel
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: app.api.adapters.LearningPathWithLevels.Level
  ) {
    writer.name("__typename")
    AnyAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment fields follow __typename in the same JSON object, without a name or a nested
    // object of their own.
    LearningPathLevelAdapter.toJson(writer, customScalarAdapters, value.learningPathLevel)
  }

  val TYPENAME_KEYS: List<String> = listOf("__typename")
}
