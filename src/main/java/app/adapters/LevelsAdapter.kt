package app.adapters

import app.api.adapters.CourseAdapter2
import app.api.adapters.LearningPathAdapter
import app.api.adapters.LevelAdapter
import app.api.internal.Adapter
import app.api.internal.Adapters
import app.api.internal.CustomScalarAdapters
import app.graphql.queries.LearningPathsQuery.LearningPath
import app.json.JsonReader2
import app.json.JsonWriter
import app.util.Assertions.missingField

/**
 * Reads a learning path as its __typename plus a fragment parsed from the same JSON object.
 */
object LevelsAdapter : Adapter<LearningPath> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): LearningPath {
        var typeName: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads the same object again from its start
        reader.rewind()
        // The fragment is parsed before __typename is checked, so a fragment error surfaces first.
        val learningPathWithLevels = LearningPathAdapter.fromJson(reader, customScalarAdapters)

        if (typeName == null) {
            missingField(reader, "__typename")
        }

        return LearningPath(typeName!!, learningPathWithLevels)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LearningPath) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.typename)

        val learningPathWithLevels = value.learningPathWithLevels
        // The fragment's own typename is written under __typename again, so the object holds that
        // key twice.
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, learningPathWithLevels.typename)

        writer.name("levels")
        Adapters.adapt(LevelAdapter, true).list().write(
            writer,
            customScalarAdapters,
            learningPathWithLevels.levels,
        )

        // The nested learning path fields are written flat into the same object, after levels.
        CourseAdapter2.toJson(writer, customScalarAdapters, learningPathWithLevels.learningPath)
    }
}
