package app.adapters

import app.graphql.queries.UpdateViewedRuxMutation

/**
 * Reads and writes the payload carrying only the required "success" flag.
 */
object SuccessPayloadAdapter: J4.a_2<UpdateViewedRuxMutation.OnUpdateServedRuxViewedTsPayload> {
  val RESPONSE_FIELDS = listOf("success")
  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): UpdateViewedRuxMutation.OnUpdateServedRuxViewedTsPayload {
    var success: Boolean? = null
    // Loop until the reader reports no more listed fields; field order in the response does not
    // matter.
    while (true) {
      when (reader.n1(RESPONSE_FIELDS)) {
        0 -> success = J4.b_2.c.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "success" is handed to B.n0_2.d instead of defaulting to false.
    return UpdateViewedRuxMutation.OnUpdateServedRuxViewedTsPayload(
        success = success ?: B.n0_2.d(reader, "success"),
        )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2,
      value: UpdateViewedRuxMutation.OnUpdateServedRuxViewedTsPayload) {
    writer.u1("success")
    J4.b_2.c.a(writer, customScalarAdapters, value.success)
  }
}
