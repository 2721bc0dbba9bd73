/*
 * Parses an object that carries a __typename, a levels array and the fields of a learning path
 * fragment, and returns LearningPathWithLevels. fromJson first reads its own two keys, then
 * rewinds and lets CourseAdapter2 read the fragment fields from the same object. toJson writes its
 * own keys and then lets CourseAdapter2 append its fields to the same open JSON object.
 */
package app.api.adapters

import app.adapters.ListFactory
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

internal object LearningPathAdapter : Adapter<LearningPathWithLevels> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LearningPathWithLevels {
    var typename: String? = null
    var levels: ArrayList<LearningPathWithLevels.Level>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = AnyAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> {
          // Each level is buffered by obj(true) because LevelAdapter rewinds to the start of the
          // level object to parse its fragment.
          val levelAdapter = LevelAdapter.obj(true)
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
    val learningPath =
        CourseAdapter2.fromJson(reader, customScalarAdapters)
    // typename and levels are required and throw through missingField when absent, while
    // learningPath comes from CourseAdapter2 rather than from a named key.
    return app.api.adapters.LearningPathWithLevels(
      __typename = typename ?: missingField(reader, "__typename"),
      levels = levels ?: missingField(reader, "levels"),
      learningPath = learningPath
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LearningPathWithLevels
  ) {
    writer.name("__typename")
    AnyAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("levels")
    val levelAdapter = LevelAdapter.obj(true)
    writer.beginArray()
    for (_item in value.levels) {
      levelAdapter.toJson(writer, customScalarAdapters, _item)
    }

    writer.endArray()
    // No writer.name comes before this call, so the fragment's fields land directly in the
    // enclosing object next to __typename and levels.
    CourseAdapter2.toJson(writer, customScalarAdapters, value.learningPath)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename", "levels")
}
