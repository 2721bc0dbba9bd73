/*
 * Reads and writes the fields of the gift subscription fragment of CurrentSubscriptionQuery: an
 * optional end date, a billing period enum and a required start date. Like ActiveUserAdapter, it
 * is not an Adapter and never opens or closes the JSON object, so the reader or writer must
 * already be positioned inside it.
 */
package app.adapters

import app.api.adapters.OffsetDateTimeAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.CurrentSubscriptionQuery
import app.learn.model.Period2
import java.time.OffsetDateTime

object BillingPeriodAdapter {
  val FIELD_NAMES: List<String> = listOf("endDate", "period", "startDate")

  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentSubscriptionQuery.OnGiftSubscription {
    var endDate: OffsetDateTime? = null
    var period: Period2? = null
    var startDate: OffsetDateTime? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // endDate is read through a NullableAdapter and is never checked for null, while
        // startDate is parsed directly and is checked.
        0 -> endDate =
            NullableAdapter(OffsetDateTimeAdapter).fromJson(reader, customScalarAdapters)
        1 -> {
          // A null result from nextString stops parsing here through !!, before the enum lookup is
          // reached.
          val rawValue = reader.nextString()!!
          // Values this client doesn't know map to UNKNOWN__.
          period = Period2.entries.firstOrNull { it.rawValue == rawValue } ?: Period2.UNKNOWN__
        }
        // The text must parse as an ISO offset date-time, or OffsetDateTime.parse throws
        // DateTimeParseException.
        2 -> startDate = OffsetDateTime.parse(reader.nextString()!!)
        else -> break
      }
    }
    // Only period and startDate are required. An absent endDate stays null and is passed through
    // as is.
    if (period == null) {
      missingField(reader, "period")
    }
    if (startDate == null) {
      missingField(reader, "startDate")
    }
    return CurrentSubscriptionQuery.OnGiftSubscription(
        endDate,
        period,
        startDate
        )
  }

  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CurrentSubscriptionQuery.OnGiftSubscription,
  ) {
    writer.name("endDate")
    NullableAdapter(OffsetDateTimeAdapter).toJson(writer, customScalarAdapters, value.endDate)
    writer.name("period")
    // The enum's rawValue is written, so a period read as UNKNOWN__ is written as that entry's
    // rawValue, not as the string first received.
    writer.value(value.period.rawValue)
    writer.name("startDate")
    OffsetDateTimeAdapter.toJson(writer, customScalarAdapters, value.startDate)
  }
}
