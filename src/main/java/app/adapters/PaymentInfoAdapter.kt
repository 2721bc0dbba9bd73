package app.adapters

import app.graphql.queries.UserHasPremiumQuery.UserHasPremiumActiveUser
import app.graphql.queries.UserHasPremiumQuery.UserHasPremiumPayment

/**
 * Adapter for the active user, with required "id" and "payment".
 */
object PaymentInfoAdapter: J4.a_2<UserHasPremiumActiveUser> {
  val RESPONSE_FIELDS = listOf("id", "payment")
  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2):
      UserHasPremiumActiveUser {
    var id: String? = null
    var payment: UserHasPremiumPayment? = null
    // Fields are taken in any order; index follows the position in RESPONSE_FIELDS, so 0 is "id"
    // and 1 is "payment".
    while (true) {
      when (reader.n1(RESPONSE_FIELDS)) {
        0 -> id = J4.b_2.a.b(reader, customScalarAdapters)
        1 -> payment = J4.b_2.b(PaymentAdapter, false).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required; either one missing goes to B.n0_2.d.
    return UserHasPremiumActiveUser(
        id = id ?: B.n0_2.d(reader, "id"),
        payment = payment ?: B.n0_2.d(reader, "payment"),
        )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2,
      value: UserHasPremiumActiveUser) {
    writer.u1("id")
    J4.b_2.a.a(writer, customScalarAdapters, value.id)
    writer.u1("payment")
    J4.b_2.b(PaymentAdapter, false).a(writer, customScalarAdapters, value.payment)
  }
}
