package app.api.adapters

import com.apollographql.apollo.api.*
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.api.adapters.MiveRo.Level

/**
 * Reads __typename, then rewinds so GameboardLevelAdapter can parse the same object as the gameboardLevel
 * fragment.
 */
object MiveRoLevelAdapter : Adapter<Level> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Level {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields live in the same object, so read it again from the start
        reader.rewind()
        val gameboardLevel = GameboardLevelAdapter.fromJson(reader, customScalarAdapters)
        return Level(__typename = __typename ?: missingField(reader, "__typename"), gameboardLevel = gameboardLevel)
    }


    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Level
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment shares the object with __typename, so no field name is written for it.
        GameboardLevelAdapter.toJson(writer, customScalarAdapters, value.gameboardLevel)
    }
}
