package app.adapters

import app.graphql.queries.MarkStreakAnimationSeenMutation.Error
import app.graphql.queries.MarkStreakAnimationSeenMutation.UpdateUserActions

/**
 * Adapter for an update result whose only field is an optional "errors" list.
 */
object ErrorsAdapter: J4.a_2<UpdateUserActions> {
  val RESPONSE_FIELDS = listOf("errors")
  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2):
      UpdateUserActions {
    var errors: List<Error>? = null
    while (true) {
      when (reader.n1(RESPONSE_FIELDS)) {
        // A nullable list of non-null entries: the list may be absent, but each entry must decode
        // through ErrorTypenameAdapter.
        0 -> errors = J4.b_2.a(J4.u_2(J4.b_2.b(ErrorTypenameAdapter,
            false))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // "errors" stays null when missing; no required-field check applies.
    return UpdateUserActions(
        errors = errors,
        )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2,
      value: UpdateUserActions) {
    writer.u1("errors")
    J4.b_2.a(J4.u_2(J4.b_2.b(ErrorTypenameAdapter, false))).a(writer, customScalarAdapters,
        value.errors)
  }
}
