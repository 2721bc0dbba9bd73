/*
 * Maps the recurring schedule of the current subscription query: an enum interval plus a required
 * integer intervalCount. The enum is converted by hand from and to its rawValue string rather than
 * through a scalar adapter.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.CurrentSubscriptionQuery
import app.graphql.queries.CurrentSubscriptionQuery.Recurring
import app.learn.model.RecurringInterval

object ScheduleIntervalAdapter : Adapter<CurrentSubscriptionQuery.Recurring> {
    val keys = listOf("interval", "intervalCount")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Recurring {
        var interval: RecurringInterval? = null
        var intervalCount: Int? = null
        while (true) {
            when (reader.selectName(keys)) {
                // nextString()!! fails on a JSON null. Any string that equals no entry's rawValue
                // falls back to RecurringInterval.UNKNOWN__ instead of throwing, so values outside
                // the enum still parse.
                0 -> interval = reader.nextString()!!.let { raw -> RecurringInterval.entries.find { it.rawValue == raw } ?: RecurringInterval.UNKNOWN__ }
                1 -> intervalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (interval == null) missingField(reader, "interval")
        if (intervalCount == null) missingField(reader, "intervalCount")
        return Recurring(interval, intervalCount)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recurring) {
        writer.name("interval")
        // Writes rawValue directly, so a known value that was decoded is written back as the same
        // string it was read from.
        writer.value(value.interval.rawValue)
        writer.name("intervalCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.intervalCount)
    }
}
