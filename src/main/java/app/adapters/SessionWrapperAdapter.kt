package app.adapters

import app.graphql.queries.UserTimezoneQuery

/**
 * Adapter for the timezone query data; its "session" is read through ActiveUserAdapter2.
 */
object SessionWrapperAdapter : J4.a_2<UserTimezoneQuery.UserTimezoneData> {
  val FIELD_NAMES: List<String> = listOf("session")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): UserTimezoneQuery.UserTimezoneData {
    var session: UserTimezoneQuery.UserTimezoneSession? = null

    // A missing "session" is not checked and stays null.
    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> session =
            J4.b_2.a(J4.b_2.b(ActiveUserAdapter2, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserTimezoneQuery.UserTimezoneData(
        session
        )
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    `value`: UserTimezoneQuery.UserTimezoneData,
  ) {
    // Writes "session" with the same wrapper it was read with.
    writer.u1("session")
    J4.b_2.a(J4.b_2.b(ActiveUserAdapter2, false)).a(writer, customScalarAdapters, value.session)
  }
}
