package app.adapters

import app.graphql.queries.CurrentSubscriptionQuery
import app.learn.model.Period2
import java.time.OffsetDateTime

/**
 * Fragment reader for the gift subscription's period and dates.
 */
object BillingPeriodAdapter {
  val FIELD_NAMES: List<String> = listOf("endDate", "period", "startDate")

  fun fromJson(reader: N4.f_2, customScalarAdapters: J4.m_2):
      CurrentSubscriptionQuery.OnGiftSubscription {
    var endDate: OffsetDateTime? = null
    var period: Period2? = null
    var startDate: OffsetDateTime? = null

    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        // endDate is read through a J4.b_2.a wrapper and is never checked for null, while
        // startDate is parsed directly and is checked.
        0 -> endDate =
            J4.b_2.a(H4.b_2.a).b(reader, customScalarAdapters)
        1 -> {
          // A null token makes the !! throw here, before the fallback to UNKNOWN__ is reached.
          val rawValue = reader.F()!!
          // Values this client doesn't know map to UNKNOWN__.
          period = Period2.entries.firstOrNull { it.rawValue == rawValue } ?: Period2.UNKNOWN__
        }
        2 -> startDate = OffsetDateTime.parse(reader.F()!!)
        else -> break
      }
    }
    // Because unknown values map to UNKNOWN__, period is null only when the key was absent.
    if (period == null) {
      B.n0_2.d(reader, "period")
    }
    if (startDate == null) {
      B.n0_2.d(reader, "startDate")
    }
    return CurrentSubscriptionQuery.OnGiftSubscription(
        endDate,
        period,
        startDate
        )
  }

  fun toJson(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    `value`: CurrentSubscriptionQuery.OnGiftSubscription,
  ) {
    writer.u1("endDate")
    J4.b_2.a(H4.b_2.a).a(writer, customScalarAdapters, value.endDate)
    writer.u1("period")
    // Writing rawValue gives back the same string that was read for known values; an unknown value
    // is written as UNKNOWN__'s rawValue.
    writer.b0(value.period.rawValue)
    writer.u1("startDate")
    H4.b_2.c(writer, customScalarAdapters, value.startDate)
  }
}
