package app.adapters

import app.api.internal.Adapter
import app.api.internal.Adapters
import app.api.internal.CustomScalarAdapters
import app.api.adapters.CourseBriefAdapter
import app.graphql.queries.LearningPathsQuery.Course
import app.json.JsonReader2
import app.json.JsonWriter
import app.util.Assertions.missingField

/**
 * Reads a course entry as its __typename plus a fragment parsed from the same JSON object.
 */
object TypenameNodeAdapter : Adapter<Course> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Course {
        var typeName: String? = null

        // Only __typename is taken here; every other key ends the loop and is left for the
        // fragment.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads the same object again from its start
        reader.rewind()
        // The fragment is parsed before the __typename check, so a malformed fragment fails first.
        val courseBrief = CourseBriefAdapter.fromJson(reader, customScalarAdapters)

        if (typeName == null) {
            missingField(reader, "__typename")
        }

        return Course(typeName!!, courseBrief)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Course) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.typename)

        // The fragment's fields go into the same object right after __typename, without a nested
        // name.
        CourseBriefAdapter.toJson(writer, customScalarAdapters, value.courseBrief)
    }


}
