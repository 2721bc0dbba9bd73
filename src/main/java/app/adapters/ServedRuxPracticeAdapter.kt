/*
 * Reads and writes the free streak save variant of a Rux, which has three required fields:
 * servedRuxUuid, streakLength and practiceUrl. Values are collected in whatever order the keys
 * arrive, checked after the loop, and written in list order.
 */
package app.adapters

import app.graphql.queries.InAppMessageRuxQuery.OnRuxFreeStreakSave
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object ServedRuxPracticeAdapter : Adapter<OnRuxFreeStreakSave> {
    val keys = listOf("servedRuxUuid", "streakLength", "practiceUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnRuxFreeStreakSave {
        var servedRuxUuid: String? = null
        var streakLength: Int? = null
        var practiceUrl: String? = null
        while (true) {
            when (reader.selectName(keys)) {
                0 -> servedRuxUuid = StringAdapter.fromJson(reader, customScalarAdapters)
                // IntAdapter gives a non-null Int with no bounds check here, so a zero or negative
                // streak length is kept as sent.
                1 -> streakLength = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> practiceUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each missingField call throws, so the first absent field in this order stops parsing.
        // For example, an object with only practiceUrl reports servedRuxUuid.
        if (servedRuxUuid == null) missingField(reader, "servedRuxUuid")
        if (streakLength == null) missingField(reader, "streakLength")
        if (practiceUrl == null) missingField(reader, "practiceUrl")
        return OnRuxFreeStreakSave(servedRuxUuid, streakLength, practiceUrl)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnRuxFreeStreakSave) {
        writer.name("servedRuxUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.servedRuxUuid)

        writer.name("streakLength")
        IntAdapter.toJson(writer, customScalarAdapters, value.streakLength)
        writer.name("practiceUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.practiceUrl)
    }
}
