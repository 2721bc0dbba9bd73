/*
 * Reads and writes MiveRo.NextLearningPathLevel, whose JSON object holds __typename and the
 * LearningPathLevel fragment's fields side by side in the same object.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object NextLearningPathLevelAdapter : Adapter<MiveRo.NextLearningPathLevel> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MiveRo.NextLearningPathLevel {
        var typename: kotlin.String? = null
        var learningPathLevel: LearningPathLevel? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the start of the same object
        reader.rewind()
        // The rewind needs a reader that can return to the start of the current object, such as
        // the buffered one that obj(true) supplies in PreviousResultsAdapter.
        learningPathLevel = LearningPathLevelAdapter.fromJson(reader, customScalarAdapters)
        // The __typename check runs only after the fragment has been read, so fragment errors
        // surface before a missing __typename.
        if (typename == null) missingField(reader, "__typename")
        return MiveRo.NextLearningPathLevel(
            __typename = typename,
            learningPathLevel = learningPathLevel
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MiveRo.NextLearningPathLevel) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields go into the same object without a name of their own, which matches
        // how fromJson reads them back.
        LearningPathLevelAdapter.toJson(writer, customScalarAdapters, value.learningPathLevel)
    }
}
