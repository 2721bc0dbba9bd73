/*
 * Reads and writes the MiveRo fragment. fromJson collects __typename, gameboard and
 * learningPathContext by key, then rewinds and lets CourseBriefAdapter read the brief's fields
 * from the same object. toJson writes the three keys and then the brief fields into that object.
 * GameboardAdapter and CoursePathLevelAdapter handle the nested objects.
 */
package app.api.adapters

import com.apollographql.apollo.api.*
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object MiveRoAdapter : Adapter<MiveRo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MiveRo {
    var typename: String? = null
    var gameboard: MiveRo.Gameboard? = null
    var learningPathContext: MiveRo.LearningPathContext? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = AnyAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> gameboard = GameboardAdapter.obj(false).fromJson(reader,
            customScalarAdapters)
        // nullable() passes a JSON null through as null before obj(false) would try to open an
        // object, so learningPathContext can be absent or null without failing.
        2 -> learningPathContext =
            CoursePathLevelAdapter.obj(false).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // The course brief fragment reads the same object again from its start
    reader.rewind()
    val courseBrief = CourseBriefAdapter.fromJson(reader, customScalarAdapters)
    // Only __typename and gameboard are checked here, because CourseBriefAdapter has already
    // thrown if any of its own required fields were missing.
    return MiveRo(
      __typename = typename ?: missingField(reader, "__typename"),
      gameboard = gameboard ?: missingField(reader, "gameboard"),
      learningPathContext = learningPathContext,
      courseBrief = courseBrief
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MiveRo
  ) {
    writer.name("__typename")
    AnyAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("gameboard")
    GameboardAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.gameboard)

    writer.name("learningPathContext")
    CoursePathLevelAdapter.obj(false).nullable().toJson(writer,
        customScalarAdapters, value.learningPathContext)
    CourseBriefAdapter.RESPONSE_NAMES
    CourseBriefAdapter.toJson(writer, customScalarAdapters, value.courseBrief)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename", "gameboard",
      "learningPathContext")
}
