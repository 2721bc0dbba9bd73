package app.adapters

import app.graphql.queries.ViewedContentEndstateXpMutation

/**
 * Maps the object-not-found error variant, which carries only a message.
 */
object ErrorMessageAdapter : J4.a_2<ViewedContentEndstateXpMutation.OnAPIErrorObjectNotFoundXp> {
  val FIELD_NAMES = listOf("message")
  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): ViewedContentEndstateXpMutation.OnAPIErrorObjectNotFoundXp {
    var message: String? = null

    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> message = J4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing message is passed to missingField with its key.
    return ViewedContentEndstateXpMutation.OnAPIErrorObjectNotFoundXp(
      message = message ?: B.n0_2.d(reader, "message")
    )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: ViewedContentEndstateXpMutation.OnAPIErrorObjectNotFoundXp) {
    writer.u1("message")
    J4.b_2.a.a(writer, customScalarAdapters, value.message)
  }
}
