/*
 * Converts the group-membership subscription case of CurrentSubscriptionQuery between JSON and its
 * model. fromJson gathers five keys in any order, parsing currentPeriodEnd itself as an
 * OffsetDateTime, then requires cancelAtPeriodEnd and currentPeriodEnd while the three URLs stay
 * optional. toJson writes all five keys in FIELD_NAMES order and formats the timestamp with the
 * ISO offset format that OffsetDateTime.parse reads by default.
 */
package app.adapters

import com.apollographql.apollo.api.nullable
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

object SubscriptionDetailsAdapter2 : Adapter<CurrentSubscriptionQuery.OnGroupMembershipSubscription> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CurrentSubscriptionQuery.OnGroupMembershipSubscription {
        // Each slot starts null so the checks after the loop can tell an absent required key from
        // one that was present.
        var _cancelAtPeriodEnd: Boolean? = null
        var _cancelUrl: String? = null
        var _currentPeriodEnd: OffsetDateTime? = null
        var _managementUrl: String? = null
        var _refundUrl: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _cancelAtPeriodEnd = BooleanAdapter.fromJson(reader,
                        customScalarAdapters)
                1 -> _cancelUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null or a string without a zone offset makes this line throw, so a
                // present currentPeriodEnd key always yields a value.
                2 -> _currentPeriodEnd = OffsetDateTime.parse(reader.nextString()!!)
                3 -> _managementUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _refundUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The URL fields skip this check because NullableStringAdapter already allows null, and an
        // absent key is treated the same way.
        val cancelAtPeriodEnd = _cancelAtPeriodEnd ?: missingField(reader, "cancelAtPeriodEnd")
        val currentPeriodEnd = _currentPeriodEnd ?: missingField(reader, "currentPeriodEnd")
        return CurrentSubscriptionQuery.OnGroupMembershipSubscription(
    cancelAtPeriodEnd = cancelAtPeriodEnd,
    cancelUrl = _cancelUrl,
    currentPeriodEnd = currentPeriodEnd,
    managementUrl = _managementUrl,
    refundUrl = _refundUrl
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CurrentSubscriptionQuery.OnGroupMembershipSubscription,
    ) {
        writer.name("cancelAtPeriodEnd")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.cancelAtPeriodEnd)
        writer.name("cancelUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cancelUrl)
        writer.name("currentPeriodEnd")
        // Writes the string directly rather than through a scalar adapter, so customScalarAdapters
        // has no effect on this field; the offset is kept in the output.
        writer.value(value.currentPeriodEnd.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
        writer.name("managementUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.managementUrl)
        writer.name("refundUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.refundUrl)
    }

    val FIELD_NAMES: List<String> = listOf(
        "cancelAtPeriodEnd",
        "cancelUrl",
        "currentPeriodEnd",
        "managementUrl",
        "refundUrl"
    )
}
