package app.adapters

import app.graphql.queries.SubscriptionCancellationReasonsQuery

/**
 * Maps the top-level data object for the cancellation reasons query.
 */
object SessionResponseAdapter : J4.a_2<SubscriptionCancellationReasonsQuery.Data> {
  val FIELD_NAMES = listOf("session")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): SubscriptionCancellationReasonsQuery.Data {
    var session: SubscriptionCancellationReasonsQuery.Session? = null

    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        // Session is nullable, so a missing or null key gives a null session.
        0 -> session = J4.b_2.a(J4.b_2.b(ActiveUserDataAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return SubscriptionCancellationReasonsQuery.Data(
      session = session
    )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: SubscriptionCancellationReasonsQuery.Data) {
    writer.u1("session")
    J4.b_2.a(J4.b_2.b(ActiveUserDataAdapter, false)).a(writer, customScalarAdapters, value.session)
  }
}
