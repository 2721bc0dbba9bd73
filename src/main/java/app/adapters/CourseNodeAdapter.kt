package app.adapters

import app.api.adapters.MiveRo
import app.api.adapters.MiveRoAdapter
import com.apollographql.apollo.api.*
import app.graphql.queries.MiveRoQuery.CourseV2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Reads a course node whose MiveRo fragment is parsed only when its __typename matches
 * Course.
 */
object CourseNodeAdapter : Adapter<CourseV2> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CourseV2 {
        var typeName: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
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
        if (possibleTypes("Course").evaluate(customScalarAdapters.falseVariables, typeName, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // The fragment reads the same object again from its start
            reader.rewind()
            miveRo = MiveRoAdapter.fromJson(reader, customScalarAdapters)
        }

        return CourseV2(
            miveRo = miveRo,
            __typename = typeName,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CourseV2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        value.miveRo?.let {
            MiveRoAdapter.toJson(writer, customScalarAdapters, it)
        }

    }

}
