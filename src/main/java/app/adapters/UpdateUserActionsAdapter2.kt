package app.adapters

import app.graphql.queries.MarkStreakChargeEndstateSeenMutation.Data
import app.graphql.queries.MarkStreakChargeEndstateSeenMutation.UpdateUserActions

/**
 * Root adapter for the mutation whose required field is "updateUserActions".
 */
object UpdateUserActionsAdapter2: J4.a_2<Data> {
  val RESPONSE_FIELDS = listOf("updateUserActions")
  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): Data {
    var updateUserActions: UpdateUserActions? = null
    while (true) {
      when (reader.n1(RESPONSE_FIELDS)) {
        // Read through ErrorsAdapter2 wrapped with false.
        0 -> updateUserActions = J4.b_2.b(ErrorsAdapter2,
            false).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "updateUserActions" is passed to B.n0_2.d instead of being left null.
    return Data(
        updateUserActions = updateUserActions ?: B.n0_2.d(reader, "updateUserActions"),
        )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: Data) {
    writer.u1("updateUserActions")
    J4.b_2.b(ErrorsAdapter2, false).a(writer, customScalarAdapters, value.updateUserActions)
  }
}
