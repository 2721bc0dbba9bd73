package app.adapters

import app.graphql.queries.UserHasPremiumQuery.UserHasPremiumData
import app.graphql.queries.UserHasPremiumQuery.UserHasPremiumSession

/**
 * Root adapter for the premium query with an optional "session".
 */
object SessionAdapter2: J4.a_2<UserHasPremiumData> {
  val RESPONSE_FIELDS = listOf("session")
  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2):
      UserHasPremiumData {
    var session: UserHasPremiumSession? = null
    while (true) {
      when (reader.n1(RESPONSE_FIELDS)) {
        // The session is nullable and read through ActiveUserHolderAdapter wrapped with false.
        0 -> session = J4.b_2.a(J4.b_2.b(ActiveUserHolderAdapter,
            false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // A null session is kept as null.
    return UserHasPremiumData(
        session = session,
        )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2,
      value: UserHasPremiumData) {
    writer.u1("session")
    J4.b_2.a(J4.b_2.b(ActiveUserHolderAdapter, false)).a(writer, customScalarAdapters,
        value.session)
  }
}
