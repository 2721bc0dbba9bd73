package app.adapters

import app.graphql.queries.CurrentSubscriptionQuery
import java.time.OffsetDateTime

/**
 * Maps the standard-subscription variant; keys are matched by their position in FIELD_NAMES.
 */
object RecurringSubscriptionAdapter : J4.a_2<CurrentSubscriptionQuery.OnStandardSubscription> {
  val FIELD_NAMES = listOf("cancelAtPeriodEnd", "cancelUrl", "currentPeriodEnd", "managementUrl", "recurring", "refundUrl", "startDate", "trialEnd")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): CurrentSubscriptionQuery.OnStandardSubscription {
    var cancelAtPeriodEnd: Boolean? = null
    var cancelUrl: String? = null
    var currentPeriodEnd: OffsetDateTime? = null
    var managementUrl: String? = null
    var recurring: CurrentSubscriptionQuery.Recurring? = null
    var refundUrl: String? = null
    var startDate: OffsetDateTime? = null
    var trialEnd: OffsetDateTime? = null

    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> cancelAtPeriodEnd = J4.b_2.c.b(reader, customScalarAdapters)
        1 -> cancelUrl = J4.b_2.e.b(reader, customScalarAdapters)
        // Unlike trialEnd, this date is parsed directly, so null fails at the !!.
        2 -> currentPeriodEnd = OffsetDateTime.parse(reader.F()!!)
        3 -> managementUrl = J4.b_2.e.b(reader, customScalarAdapters)
        4 -> recurring = J4.b_2.a(J4.b_2.b(ScheduleIntervalAdapter, false)).b(reader, customScalarAdapters)
        5 -> refundUrl = J4.b_2.e.b(reader, customScalarAdapters)
        6 -> startDate = OffsetDateTime.parse(reader.F()!!)
        // trialEnd goes through a nullable wrapper, so a JSON null is kept as null.
        7 -> trialEnd = J4.b_2.a(H4.b_2.a).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // cancelAtPeriodEnd, currentPeriodEnd and startDate are passed to missingField when missing; the
    // URLs, recurring and trialEnd stay nullable.
    return CurrentSubscriptionQuery.OnStandardSubscription(
      cancelAtPeriodEnd = cancelAtPeriodEnd ?: B.n0_2.d(reader, "cancelAtPeriodEnd"),
      cancelUrl = cancelUrl,
      currentPeriodEnd = currentPeriodEnd ?: B.n0_2.d(reader, "currentPeriodEnd"),
      managementUrl = managementUrl,
      recurring = recurring,
      refundUrl = refundUrl,
      startDate = startDate ?: B.n0_2.d(reader, "startDate"),
      trialEnd = trialEnd
    )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: CurrentSubscriptionQuery.OnStandardSubscription) {
    writer.u1("cancelAtPeriodEnd")
    J4.b_2.c.a(writer, customScalarAdapters, value.cancelAtPeriodEnd)
    writer.u1("cancelUrl")
    J4.b_2.e.a(writer, customScalarAdapters, value.cancelUrl)
    writer.u1("currentPeriodEnd")
    // Dates are written by H4.b_2.c here, while b reads them with OffsetDateTime.parse.
    H4.b_2.c(writer, customScalarAdapters, value.currentPeriodEnd)
    writer.u1("managementUrl")
    J4.b_2.e.a(writer, customScalarAdapters, value.managementUrl)
    writer.u1("recurring")
    J4.b_2.a(J4.b_2.b(ScheduleIntervalAdapter, false)).a(writer, customScalarAdapters, value.recurring)
    writer.u1("refundUrl")
    J4.b_2.e.a(writer, customScalarAdapters, value.refundUrl)
    writer.u1("startDate")
    H4.b_2.c(writer, customScalarAdapters, value.startDate)
    writer.u1("trialEnd")
    J4.b_2.a(H4.b_2.a).a(writer, customScalarAdapters, value.trialEnd)
  }
}
