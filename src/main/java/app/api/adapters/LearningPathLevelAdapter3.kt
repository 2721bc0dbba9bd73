/*
 * Reads the __typename of a learning path level object, then parses the same object again through
 * LearningPathLevelAdapter and pairs both results in LearningPathLevel. The rewind needs a
 * buffered reader, which callers provide through obj(true).
 */
package app.api.adapters

import com.apollographql.apollo.api.*
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.api.adapters.MiveRo.LearningPathLevel

object LearningPathLevelAdapter3 : Adapter<LearningPathLevel> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LearningPathLevel {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields live in the same object, so read it again from the start
        reader.rewind()
        val learningPathLevel = LearningPathLevelAdapter.fromJson(reader, customScalarAdapters)
        // __typename is checked only after the fragment parse, so a missing one fails here rather
        // than earlier.
        return LearningPathLevel(__typename = __typename ?: missingField(reader, "__typename"), learningPathLevel = learningPathLevel)
    }


    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LearningPathLevel
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // No name precedes this call, so the fragment fields join __typename in one object,
        // mirroring how fromJson reads them.
        LearningPathLevelAdapter.toJson(writer, customScalarAdapters, value.learningPathLevel)
    }
}
