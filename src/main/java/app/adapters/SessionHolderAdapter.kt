package app.adapters

import app.graphql.queries.NotificationPreferencesQuery

/**
 * Adapter for the notification query data, which holds "session".
 */
object SessionHolderAdapter : J4.a_2<NotificationPreferencesQuery.Data> {
  val FIELD_NAMES: List<String> = listOf("session")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): NotificationPreferencesQuery.Data {
    var session: NotificationPreferencesQuery.Session? = null

    // "session" may be absent; the result then holds null.
    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> session =
            J4.b_2.a(J4.b_2.b(ActiveUserWrapperAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return NotificationPreferencesQuery.Data(
        session
        )
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    `value`: NotificationPreferencesQuery.Data,
  ) {
    // The same J4.b_2.a and ActiveUserWrapperAdapter chain is used here as on the read path.
    writer.u1("session")
    J4.b_2.a(J4.b_2.b(ActiveUserWrapperAdapter, false)).a(writer, customScalarAdapters, value.session)
  }
}
