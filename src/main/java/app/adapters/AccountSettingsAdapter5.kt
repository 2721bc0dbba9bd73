package app.adapters

import app.graphql.queries.SubscriptionCancellationReasonsQuery

/**
 * Maps the active user to its optional account settings.
 */
object AccountSettingsAdapter5 : J4.a_2<SubscriptionCancellationReasonsQuery.ActiveUser> {
  val FIELD_NAMES = listOf("accountSettings")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): SubscriptionCancellationReasonsQuery.ActiveUser {
    var accountSettings: SubscriptionCancellationReasonsQuery.AccountSettings? = null

    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        // Account settings is nullable, so a missing key leaves it null.
        0 -> accountSettings = J4.b_2.a(J4.b_2.b(CancellationReasonOptionsAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return SubscriptionCancellationReasonsQuery.ActiveUser(
      accountSettings = accountSettings
    )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: SubscriptionCancellationReasonsQuery.ActiveUser) {
    writer.u1("accountSettings")
    J4.b_2.a(J4.b_2.b(CancellationReasonOptionsAdapter, false)).a(writer, customScalarAdapters, value.accountSettings)
  }
}
