/*
 * Reads and writes the Apple subscription fragment of CurrentSubscriptionQuery: a cancel flag,
 * three optional URLs and two ISO offset date-times. Like the other fragment readers, it works
 * inside an object the caller opened. It assigns each field by its index in FIELD_NAMES, then
 * checks the three required fields before building the result. The writer emits the fields in the
 * same order as FIELD_NAMES, partly through OptionalFieldWriter.
 */
package app.adapters

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import app.graphql.queries.CurrentSubscriptionQuery
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

object SubscriptionDetailsAdapter {
  /**
   * Positions matter: selectName returns 0 for "cancelAtPeriodEnd" through 5 for "startDate",
   * matching the when branches below.
   */
  val FIELD_NAMES: List<String> = listOf("cancelAtPeriodEnd", "cancelUrl",
      "currentPeriodEnd", "managementUrl", "refundUrl", "startDate")

  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentSubscriptionQuery.OnAppleSubscription {
    var cancelAtPeriodEnd: Boolean? = null
    var cancelUrl: String? = null
    var currentPeriodEnd: OffsetDateTime? = null
    var managementUrl: String? = null
    var refundUrl: String? = null
    var startDate: OffsetDateTime? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> cancelAtPeriodEnd = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> cancelUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // !! stops on a null string, and OffsetDateTime.parse needs text that includes an offset,
        // or it throws DateTimeParseException.
        2 -> currentPeriodEnd = OffsetDateTime.parse(reader.nextString()!!)
        3 -> managementUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> refundUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> startDate = OffsetDateTime.parse(reader.nextString()!!)
        else -> break
      }
    }
    // Only these three fields are required. The three URL fields stay null when they are absent or
    // null.
    if (cancelAtPeriodEnd == null) {
      missingField(reader, "cancelAtPeriodEnd")
    }
    if (currentPeriodEnd == null) {
      missingField(reader, "currentPeriodEnd")
    }
    if (startDate == null) {
      missingField(reader, "startDate")
    }
    // cancelAtPeriodEnd is already non-null after its check, so the !! only restates that.
    return CurrentSubscriptionQuery.OnAppleSubscription(
        cancelAtPeriodEnd!!,
        cancelUrl,
        currentPeriodEnd,
        managementUrl,
        refundUrl,
        startDate
        )
  }

  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CurrentSubscriptionQuery.OnAppleSubscription,
  ) {
    writer.name("cancelAtPeriodEnd")
    // OptionalFieldWriter receives the flag, BooleanAdapter and the name "cancelUrl". No
    // writer.name("cancelUrl") call is made here, so the cancelUrl value on the next line must
    // directly follow this call.
    OptionalFieldWriter.write(
        value.cancelAtPeriodEnd,
        BooleanAdapter,
        writer,
        customScalarAdapters,
        "cancelUrl"
        )
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cancelUrl)
    writer.name("currentPeriodEnd")
    // ISO_OFFSET_DATE_TIME keeps the offset, which is the form OffsetDateTime.parse expects when
    // the value is read back.
    writer.value(value.currentPeriodEnd.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    writer.name("managementUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.managementUrl)
    writer.name("refundUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.refundUrl)
    writer.name("startDate")
    writer.value(value.startDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
  }
}
