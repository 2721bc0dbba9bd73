package app.adapters

import app.graphql.queries.MarkStreakAnimationSeenMutation.Error

/**
 * Adapter for an error entry that exposes only its "__typename".
 */
object ErrorTypenameAdapter: J4.a_2<Error> {
  val RESPONSE_FIELDS = listOf("__typename")
  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2):
      Error {
    var typename: String? = null
    while (true) {
      when (reader.n1(RESPONSE_FIELDS)) {
        0 -> typename = J4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "__typename" is passed to B.n0_2.d, so every entry needs one.
    return Error(
        typename = typename ?: B.n0_2.d(reader, "__typename"),
        )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2,
      value: Error) {
    writer.u1("__typename")
    J4.b_2.a.a(writer, customScalarAdapters, value.typename)
  }
}
