/*
 * Converts the Google subscription case of CurrentSubscriptionQuery between JSON and its model,
 * with the two timestamps currentPeriodEnd and startDate parsed directly as OffsetDateTime.
 * cancelAtPeriodEnd and both timestamps are required; only managementUrl may be null or missing.
 * toJson writes the four keys in FIELD_NAMES order and formats both timestamps with
 * ISO_OFFSET_DATE_TIME, which OffsetDateTime.parse reads back.
 */
package app.adapters

import com.apollographql.apollo.api.list
import app.graphql.queries.CurrentSubscriptionQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

object SubscriptionInfoAdapter : Adapter<CurrentSubscriptionQuery.OnGoogleSubscription> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CurrentSubscriptionQuery.OnGoogleSubscription {
        var _cancelAtPeriodEnd: Boolean? = null
        var _currentPeriodEnd: OffsetDateTime? = null
        var _managementUrl: String? = null
        var _startDate: OffsetDateTime? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _cancelAtPeriodEnd = BooleanAdapter.fromJson(reader,
                        customScalarAdapters)
                // As with startDate below, a JSON null or a timestamp lacking an offset throws
                // here rather than at the missingField checks.
                1 -> _currentPeriodEnd = OffsetDateTime.parse(reader.nextString()!!)
                2 -> _managementUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _startDate = OffsetDateTime.parse(reader.nextString()!!)
                else -> break@loop
            }
        }
        // Checked in FIELD_NAMES order, so when several keys are absent the error names
        // cancelAtPeriodEnd first.
        val cancelAtPeriodEnd = _cancelAtPeriodEnd ?: missingField(reader, "cancelAtPeriodEnd")
        val currentPeriodEnd = _currentPeriodEnd ?: missingField(reader, "currentPeriodEnd")
        val startDate = _startDate ?: missingField(reader, "startDate")
        return CurrentSubscriptionQuery.OnGoogleSubscription(
    cancelAtPeriodEnd = cancelAtPeriodEnd,
    currentPeriodEnd = currentPeriodEnd,
    managementUrl = _managementUrl,
    startDate = startDate
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CurrentSubscriptionQuery.OnGoogleSubscription,
    ) {
        writer.name("cancelAtPeriodEnd")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.cancelAtPeriodEnd)
        writer.name("currentPeriodEnd")
        // The formatted string keeps the offset, so a value parsed with a given offset is written
        // back with that same offset.
        writer.value(value.currentPeriodEnd.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
        writer.name("managementUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.managementUrl)
        writer.name("startDate")
        writer.value(value.startDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    }

    /**
     * Indexes in this list drive the when branches in fromJson, so inserting a key shifts every
     * branch after it.
     */
    val FIELD_NAMES: List<String> = listOf(
        "cancelAtPeriodEnd",
        "currentPeriodEnd",
        "managementUrl",
        "startDate"
    )
}
