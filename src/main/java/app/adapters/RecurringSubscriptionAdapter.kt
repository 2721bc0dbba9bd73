/*
 * Converts the standard-subscription variant of the current-subscription query between JSON and
 * CurrentSubscriptionQuery.OnStandardSubscription. fromJson walks the object's keys, sends each
 * one to a parser chosen by its position in FIELD_NAMES, and builds the result once the loop ends.
 * toJson writes all eight keys in the same order, using JSON null for empty optional ones.
 * recurring is delegated to ScheduleIntervalAdapter and trialEnd to OffsetDateTimeAdapter, both
 * wrapped so that null is allowed.
 */
package app.adapters

import app.api.adapters.OffsetDateTimeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import app.graphql.queries.CurrentSubscriptionQuery
import java.time.OffsetDateTime

object RecurringSubscriptionAdapter : Adapter<CurrentSubscriptionQuery.OnStandardSubscription> {
  /**
   * Each name's index is its branch number in fromJson, so adding or reordering a name needs the
   * when branches changed to match. For example, refundUrl is index 5, so selectName returning 5
   * reads it with NullableStringAdapter.
   */
  val FIELD_NAMES = listOf("cancelAtPeriodEnd", "cancelUrl", "currentPeriodEnd", "managementUrl", "recurring", "refundUrl", "startDate", "trialEnd")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentSubscriptionQuery.OnStandardSubscription {
    // Each field starts as null, so after the loop a null means the key never appeared or, for the
    // nullable fields, held JSON null.
    var cancelAtPeriodEnd: Boolean? = null
    var cancelUrl: String? = null
    var currentPeriodEnd: OffsetDateTime? = null
    var managementUrl: String? = null
    var recurring: CurrentSubscriptionQuery.Recurring? = null
    var refundUrl: String? = null
    var startDate: OffsetDateTime? = null
    var trialEnd: OffsetDateTime? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> cancelAtPeriodEnd = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> cancelUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The string must be an ISO date-time with an offset, as OffsetDateTime.parse expects; a
        // string without an offset throws DateTimeParseException.
        2 -> currentPeriodEnd = OffsetDateTime.parse(reader.nextString()!!)
        3 -> managementUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> recurring = NullableAdapter(ObjectAdapter(ScheduleIntervalAdapter, false)).fromJson(reader, customScalarAdapters)
        5 -> refundUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> startDate = OffsetDateTime.parse(reader.nextString()!!)
        // Unlike the two required dates, trialEnd accepts JSON null, which leaves the subscription
        // without a trial end.
        7 -> trialEnd = NullableAdapter(OffsetDateTimeAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // cancelAtPeriodEnd, currentPeriodEnd and startDate are passed to missingField when missing; the
    // URLs, recurring and trialEnd stay nullable.
    return CurrentSubscriptionQuery.OnStandardSubscription(
      cancelAtPeriodEnd = cancelAtPeriodEnd ?: missingField(reader, "cancelAtPeriodEnd"),
      cancelUrl = cancelUrl,
      currentPeriodEnd = currentPeriodEnd ?: missingField(reader, "currentPeriodEnd"),
      managementUrl = managementUrl,
      recurring = recurring,
      refundUrl = refundUrl,
      startDate = startDate ?: missingField(reader, "startDate"),
      trialEnd = trialEnd
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentSubscriptionQuery.OnStandardSubscription) {
    writer.name("cancelAtPeriodEnd")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.cancelAtPeriodEnd)
    writer.name("cancelUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cancelUrl)
    writer.name("currentPeriodEnd")
    // Dates are written by OffsetDateTimeAdapter here, while fromJson reads them with OffsetDateTime.parse.
    OffsetDateTimeAdapter.toJson(writer, customScalarAdapters, value.currentPeriodEnd)
    writer.name("managementUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.managementUrl)
    writer.name("recurring")
    // A null recurring value is written as JSON null rather than left out.
    NullableAdapter(ObjectAdapter(ScheduleIntervalAdapter, false)).toJson(writer, customScalarAdapters, value.recurring)
    writer.name("refundUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.refundUrl)
    writer.name("startDate")
    OffsetDateTimeAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("trialEnd")
    NullableAdapter(OffsetDateTimeAdapter).toJson(writer, customScalarAdapters, value.trialEnd)
  }
}
