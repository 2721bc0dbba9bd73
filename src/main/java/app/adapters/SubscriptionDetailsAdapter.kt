package app.adapters

import app.graphql.queries.CurrentSubscriptionQuery
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Fragment reader for the subscription fields; it has no base type.
 */
object SubscriptionDetailsAdapter {
  val FIELD_NAMES: List<String> = listOf("cancelAtPeriodEnd", "cancelUrl",
      "currentPeriodEnd", "managementUrl", "refundUrl", "startDate")

  fun fromJson(reader: N4.f_2, customScalarAdapters: J4.m_2):
      CurrentSubscriptionQuery.OnAppleSubscription {
    var cancelAtPeriodEnd: Boolean? = null
    var cancelUrl: String? = null
    var currentPeriodEnd: OffsetDateTime? = null
    var managementUrl: String? = null
    var refundUrl: String? = null
    var startDate: OffsetDateTime? = null

    // The index matches the position in FIELD_NAMES, so the order of that list and of these
    // branches must change together.
    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> cancelAtPeriodEnd = J4.b_2.c.b(reader, customScalarAdapters)
        1 -> cancelUrl = J4.b_2.e.b(reader, customScalarAdapters)
        // The date is parsed directly from the raw string with OffsetDateTime.parse, for example
        // "2024-01-31T10:00:00+01:00". A null token makes the !! throw.
        2 -> currentPeriodEnd = OffsetDateTime.parse(reader.F()!!)
        3 -> managementUrl = J4.b_2.e.b(reader, customScalarAdapters)
        4 -> refundUrl = J4.b_2.e.b(reader, customScalarAdapters)
        5 -> startDate = OffsetDateTime.parse(reader.F()!!)
        else -> break
      }
    }
    // Only cancelAtPeriodEnd, currentPeriodEnd and startDate are checked; the three URL fields may
    // be null.
    if (cancelAtPeriodEnd == null) {
      B.n0_2.d(reader, "cancelAtPeriodEnd")
    }
    if (currentPeriodEnd == null) {
      B.n0_2.d(reader, "currentPeriodEnd")
    }
    if (startDate == null) {
      B.n0_2.d(reader, "startDate")
    }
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
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    `value`: CurrentSubscriptionQuery.OnAppleSubscription,
  ) {
    writer.u1("cancelAtPeriodEnd")
    FieldWriter.write(
        value.cancelAtPeriodEnd,
        J4.b_2.c,
        writer,
        customScalarAdapters,
        "cancelUrl"
        )
    J4.b_2.e.a(writer, customScalarAdapters, value.cancelUrl)
    writer.u1("currentPeriodEnd")
    // ISO_OFFSET_DATE_TIME writes the form that OffsetDateTime.parse reads back, so a date
    // survives a write and a later read.
    writer.b0(value.currentPeriodEnd.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    writer.u1("managementUrl")
    J4.b_2.e.a(writer, customScalarAdapters, value.managementUrl)
    writer.u1("refundUrl")
    J4.b_2.e.a(writer, customScalarAdapters, value.refundUrl)
    writer.u1("startDate")
    writer.b0(value.startDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
  }
}
