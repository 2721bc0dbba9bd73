package app.adapters

import app.graphql.queries.CurrentSubscriptionQuery

/**
 * Adapter for the subscription query data; "session" is read through a J4.b_2.a wrapper.
 */
object SessionAdapter3 : J4.a_2<CurrentSubscriptionQuery.Data> {
  val FIELD_NAMES: List<String> = listOf("session")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): CurrentSubscriptionQuery.Data {
    var session: CurrentSubscriptionQuery.Session? = null

    // The "session" key may be absent: there is no check afterwards, and the result stays null.
    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> session =
            J4.b_2.a(J4.b_2.b(ActiveUserAdapter4, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentSubscriptionQuery.Data(
        session
        )
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    `value`: CurrentSubscriptionQuery.Data,
  ) {
    // Writing uses the same adapter chain as reading, so both directions stay in step.
    writer.u1("session")
    J4.b_2.a(J4.b_2.b(ActiveUserAdapter4, false)).a(writer, customScalarAdapters, value.session)
  }
}
