package app.adapters

import app.graphql.queries.CurrentSubscriptionQuery.ActiveUser
import app.graphql.queries.CurrentSubscriptionQuery.CurrentSubscription

/**
 * Adapter for the active user with an optional "currentSubscription".
 */
object CurrentSubscriptionAdapter: J4.a_2<ActiveUser> {
  val RESPONSE_FIELDS = listOf("currentSubscription")
  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2):
      ActiveUser {
    var currentSubscription: CurrentSubscription? = null
    while (true) {
      when (reader.n1(RESPONSE_FIELDS)) {
        // The subscription is a typed union decoded by SubscriptionUnionAdapter; the nullable
        // wrapper lets it be absent.
        0 -> currentSubscription = J4.b_2.a(J4.b_2.b(SubscriptionUnionAdapter,
            true)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Null here means no current subscription was returned.
    return ActiveUser(
        currentSubscription = currentSubscription,
        )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2,
      value: ActiveUser) {
    writer.u1("currentSubscription")
    J4.b_2.a(J4.b_2.b(SubscriptionUnionAdapter, true)).a(writer, customScalarAdapters,
        value.currentSubscription)
  }
}
