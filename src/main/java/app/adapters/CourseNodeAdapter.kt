package app.adapters

import app.api.adapters.MiveRo
import app.api.adapters.MiveRoAdapter
import app.api.internal.Adapter
import app.api.internal.Adapters
import app.api.internal.CustomScalarAdapters
import app.api.internal.TypeMatcher
import app.graphql.queries.MiveRoQuery.CourseV2
import app.json.JsonReader2
import app.json.JsonWriter

/**
 * Reads a course node whose MiveRo fragment is parsed only when its __typename matches
 * Course.
 */
object CourseNodeAdapter : Adapter<CourseV2> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CourseV2 {
        var typeName: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }

        // Unlike the other adapters, a missing __typename throws directly, since the type check
        // below needs it.
        if (typeName == null) {
            throw IllegalStateException("__typename was not found")
        }

        var miveRo: MiveRo? = null
        // For a __typename that does not match Course, miveRo stays null and the reader is
        // not rewound.
        if (TypeMatcher.matches(TypeMatcher.possibleTypes("Course"), customScalarAdapters.adapters,typeName, customScalarAdapters.schema)) {
            // The fragment reads the same object again from its start
            reader.rewind()
            miveRo = MiveRoAdapter.fromJson(reader, customScalarAdapters)
        }

        return CourseV2(
            MiveRo = miveRo,
            __typename = typeName,
        )
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CourseV2) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

        app.api.adapters.MiveRo?.let {
            MiveRoAdapter.toJson(writer, customScalarAdapters, it)
        }

    }

}
