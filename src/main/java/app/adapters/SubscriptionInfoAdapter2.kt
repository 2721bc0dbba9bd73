package app.adapters

import app.graphql.queries.CurrentSubscriptionQuery
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Maps the group-subscription object field by field; the reader and writer below both follow the
 * key order in FIELD_NAMES.
 */
object SubscriptionInfoAdapter2 : J4.a_2<CurrentSubscriptionQuery.OnGroupSubscription> {
  val FIELD_NAMES = listOf("cancelAtPeriodEnd", "cancelUrl", "currentPeriodEnd", "isAdmin", "managementUrl", "renewUrl", "startDate")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): CurrentSubscriptionQuery.OnGroupSubscription {
    var cancelAtPeriodEnd: Boolean? = null
    var cancelUrl: String? = null
    var currentPeriodEnd: OffsetDateTime? = null
    var isAdmin: Boolean? = null
    var managementUrl: String? = null
    var renewUrl: String? = null
    var startDate: OffsetDateTime? = null

    while (true) {
      // The index returned here is a position in FIELD_NAMES, so reordering that list without
      // changing these branches would send values into the wrong fields.
      when (reader.n1(FIELD_NAMES)) {
        0 -> cancelAtPeriodEnd = J4.b_2.c.b(reader, customScalarAdapters)
        1 -> cancelUrl = J4.b_2.e.b(reader, customScalarAdapters)
        // The date is parsed straight from the string; a null value fails at the !! and a string
        // that is not a valid offset date-time makes parse throw.
        2 -> currentPeriodEnd = OffsetDateTime.parse(reader.F()!!)
        3 -> isAdmin = J4.b_2.c.b(reader, customScalarAdapters)
        4 -> managementUrl = J4.b_2.e.b(reader, customScalarAdapters)
        5 -> renewUrl = J4.b_2.e.b(reader, customScalarAdapters)
        6 -> startDate = OffsetDateTime.parse(reader.F()!!)
        else -> break
      }
    }

    // Fields left null are passed to missingField with their key for cancelAtPeriodEnd,
    // currentPeriodEnd, isAdmin and startDate; the three URL fields are allowed to stay null.
    return CurrentSubscriptionQuery.OnGroupSubscription(
      cancelAtPeriodEnd = cancelAtPeriodEnd ?: B.n0_2.d(reader, "cancelAtPeriodEnd"),
      cancelUrl = cancelUrl,
      currentPeriodEnd = currentPeriodEnd ?: B.n0_2.d(reader, "currentPeriodEnd"),
      isAdmin = isAdmin ?: B.n0_2.d(reader, "isAdmin"),
      managementUrl = managementUrl,
      renewUrl = renewUrl,
      startDate = startDate ?: B.n0_2.d(reader, "startDate")
    )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: CurrentSubscriptionQuery.OnGroupSubscription) {
    writer.u1("cancelAtPeriodEnd")
    J4.b_2.c.a(writer, customScalarAdapters, value.cancelAtPeriodEnd)
    writer.u1("cancelUrl")
    J4.b_2.e.a(writer, customScalarAdapters, value.cancelUrl)
    writer.u1("currentPeriodEnd")
    // Written in ISO_OFFSET_DATE_TIME, so the string can be read back by the OffsetDateTime.parse
    // call in b.
    writer.b0(value.currentPeriodEnd.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    writer.u1("isAdmin")
    J4.b_2.c.a(writer, customScalarAdapters, value.isAdmin)
    writer.u1("managementUrl")
    J4.b_2.e.a(writer, customScalarAdapters, value.managementUrl)
    writer.u1("renewUrl")
    J4.b_2.e.a(writer, customScalarAdapters, value.renewUrl)
    writer.u1("startDate")
    writer.b0(value.startDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
  }
}
