/*
 * Reads __typename from a learning path object, rewinds, and parses the same object with
 * CourseAdapter2 into the learningPath property, pairing both in LearningPath; toJson writes
 * __typename followed by CourseAdapter2's output into the caller's open object.
 */
package app.api.adapters

import com.apollographql.apollo.api.*
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.api.adapters.MiveRo.LearningPath

object MiveRoLearningPathAdapter : Adapter<LearningPath> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LearningPath {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields live in the same object, so read it again from the start
        reader.rewind()
        val learningPath = CourseAdapter2.fromJson(reader, customScalarAdapters)
        // A missing __typename is reported only after CourseAdapter2 has already read the object.
        return LearningPath(__typename = __typename ?: missingField(reader, "__typename"), learningPath = learningPath)
    }


    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LearningPath
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Written without a name of its own, so these fields sit beside __typename rather than in
        // a nested object.
        CourseAdapter2.toJson(writer, customScalarAdapters, value.learningPath)
    }
}
