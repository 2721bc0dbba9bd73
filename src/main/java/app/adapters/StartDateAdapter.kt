package app.adapters

import app.graphql.queries.CurrentSubscriptionQuery
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Maps the lifetime-subscription variant, which has only a start date.
 */
object StartDateAdapter : J4.a_2<CurrentSubscriptionQuery.OnLifetimeSubscription> {
  val FIELD_NAMES = listOf("startDate")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): CurrentSubscriptionQuery.OnLifetimeSubscription {
    var startDate: OffsetDateTime? = null

    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        // A null value fails at the !!, and a malformed date string makes parse throw.
        0 -> startDate = OffsetDateTime.parse(reader.F()!!)
        else -> break
      }
    }

    return CurrentSubscriptionQuery.OnLifetimeSubscription(
      startDate = startDate ?: B.n0_2.d(reader, "startDate")
    )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: CurrentSubscriptionQuery.OnLifetimeSubscription) {
    writer.u1("startDate")
    writer.b0(value.startDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
  }
}
