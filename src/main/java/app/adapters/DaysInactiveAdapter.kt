/*
 * Reads and writes the inactivity variant of an in-app message: a required integer count of
 * inactive days plus a required practice URL and served UUID. Keys are matched by their position
 * in responseNames, and every field is checked for presence before the object is built.
 */
package app.adapters

import app.graphql.queries.InAppMessageRuxQuery.OnRuxCalsaRix
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object DaysInactiveAdapter : Adapter<OnRuxCalsaRix> {
    val responseNames = listOf(
        "daysInactive",
        "practiceUrl",
        "servedRuxUuid",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnRuxCalsaRix {
        var daysInactive: Int? = null
        var practiceUrl: String? = null
        var servedRuxUuid: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // IntAdapter reads the number as an Int, so a value such as 14 becomes
                // daysInactive = 14.
                0 -> daysInactive = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> practiceUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> servedRuxUuid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing daysInactive throws through missingField rather than defaulting to zero. The
        // two strings are checked the same way.
        return OnRuxCalsaRix(
            daysInactive = daysInactive ?: missingField(reader, "daysInactive"),
            practiceUrl = practiceUrl ?: missingField(reader, "practiceUrl"),
            servedRuxUuid = servedRuxUuid ?: missingField(reader, "servedRuxUuid")
        )
    }

    /**
     * Writes the three pairs in list order into an object the caller has opened; no beginObject is
     * issued here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnRuxCalsaRix) {
        writer.name("daysInactive")
        IntAdapter.toJson(writer, customScalarAdapters, value.daysInactive)
        writer.name("practiceUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.practiceUrl)
        writer.name("servedRuxUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.servedRuxUuid)
    }
}
