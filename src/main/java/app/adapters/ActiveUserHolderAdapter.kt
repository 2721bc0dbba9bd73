package app.adapters

import app.graphql.queries.UserHasPremiumQuery

/**
 * Adapter for the premium query session; "activeUser" is wrapped in J4.b_2.a.
 */
object ActiveUserHolderAdapter : J4.a_2<UserHasPremiumQuery.UserHasPremiumSession> {
  val FIELD_NAMES: List<String> = listOf("activeUser")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): UserHasPremiumQuery.UserHasPremiumSession {
    var activeUser: UserHasPremiumQuery.UserHasPremiumActiveUser? = null

    // With no null check after the loop, a missing "activeUser" stays null in the result.
    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> activeUser = J4.b_2.a(J4.b_2.b(PaymentInfoAdapter, false)).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return UserHasPremiumQuery.UserHasPremiumSession(
        activeUser
        )
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    `value`: UserHasPremiumQuery.UserHasPremiumSession,
  ) {
    // Mirrors the read path with the same adapter chain around PaymentInfoAdapter.
    writer.u1("activeUser")
    J4.b_2.a(J4.b_2.b(PaymentInfoAdapter, false)).a(writer, customScalarAdapters, value.activeUser)
  }
}
