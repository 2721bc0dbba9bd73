package app.adapters

import app.graphql.queries.MarkStreakChargeEndstateSeenMutation

/**
 * Adapter for "errors", a list of UserActionTypename items built with J4.u_2 and then wrapped in
 * J4.b_2.a.
 */
object ErrorsAdapter2 : J4.a_2<MarkStreakChargeEndstateSeenMutation.UpdateUserActions> {
  val FIELD_NAMES: List<String> = listOf("errors")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): MarkStreakChargeEndstateSeenMutation.UpdateUserActions {
    var errors: List<MarkStreakChargeEndstateSeenMutation.UserActionTypename>? = null

    // A missing "errors" key leaves the value null rather than an empty list.
    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> errors = J4.b_2.a(J4.u_2(J4.b_2.b(UserActionTypenameAdapter, false))).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return MarkStreakChargeEndstateSeenMutation.UpdateUserActions(
        errors
        )
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    `value`: MarkStreakChargeEndstateSeenMutation.UpdateUserActions,
  ) {
    // The same composed adapter is used to write, so a list that was read comes back in the same
    // form.
    writer.u1("errors")
    J4.b_2.a(J4.u_2(J4.b_2.b(UserActionTypenameAdapter, false))).a(writer, customScalarAdapters, value.errors)
  }
}
