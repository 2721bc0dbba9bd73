/*
 * Reads and writes the reactivation-survey variant of an in-app message, made of four required
 * strings: course image URL, course title, practice URL and served UUID. fromJson gathers the keys
 * in any order from the current object and then checks that each one arrived. toJson writes the
 * same four pairs in the fixed order of responseNames.
 */
package app.adapters

import app.graphql.queries.InAppMessageRuxQuery.OnRuxReactivationSurvey
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CourseAdapter : Adapter<OnRuxReactivationSurvey> {
    /**
     * The position of each name here is the number selectName returns for it, so the cases in
     * fromJson must follow this order.
     */
    val responseNames = listOf(
        "courseImageUrl",
        "courseTitle",
        "practiceUrl",
        "servedRuxUuid",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnRuxReactivationSurvey {
        var courseImageUrl: String? = null
        var courseTitle: String? = null
        var practiceUrl: String? = null
        var servedRuxUuid: String? = null
        while (true) {
            // Returning 2 means the key was practiceUrl. Any result outside 0 to 3 stops reading.
            when (reader.selectName(responseNames)) {
                0 -> courseImageUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> courseTitle = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> practiceUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> servedRuxUuid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All four fields are required. If, say, courseTitle never appeared, missingField throws
        // for it and no partial survey is returned.
        return OnRuxReactivationSurvey(
            courseImageUrl = courseImageUrl ?: missingField(reader, "courseImageUrl"),
            courseTitle = courseTitle ?: missingField(reader, "courseTitle"),
            practiceUrl = practiceUrl ?: missingField(reader, "practiceUrl"),
            servedRuxUuid = servedRuxUuid ?: missingField(reader, "servedRuxUuid")
        )
    }

    /**
     * Emits name/value pairs without beginObject or endObject, so it must run inside an object the
     * caller has already opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnRuxReactivationSurvey) {
        writer.name("courseImageUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.courseImageUrl)
        writer.name("courseTitle")
        StringAdapter.toJson(writer, customScalarAdapters, value.courseTitle)
        writer.name("practiceUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.practiceUrl)
        writer.name("servedRuxUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.servedRuxUuid)
    }
}
