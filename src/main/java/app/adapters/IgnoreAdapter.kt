package app.adapters

import app.graphql.queries.ViewedContentEndstateXpMutation

/**
 * Maps the payload variant of the mutation result.
 */
object IgnoreAdapter : J4.a_2<ViewedContentEndstateXpMutation.OnUpdateViewedXPPayload> {
  val FIELD_NAMES = listOf("ignore")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): ViewedContentEndstateXpMutation.OnUpdateViewedXPPayload {
    var ignore: Boolean? = null

    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> ignore = J4.b_2.c.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing ignore flag is passed to missingField with its key.
    return ViewedContentEndstateXpMutation.OnUpdateViewedXPPayload(
      ignore = ignore ?: B.n0_2.d(reader, "ignore")
    )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: ViewedContentEndstateXpMutation.OnUpdateViewedXPPayload) {
    writer.u1("ignore")
    J4.b_2.c.a(writer, customScalarAdapters, value.ignore)
  }
}
