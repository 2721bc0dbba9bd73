package app.adapters

import app.graphql.queries.UpdateViewedRuxMutation

/**
 * Decodes a result that may be one of several types, chosen by "__typename".
 */
object UpdateRuxResultAdapter: J4.a_2<UpdateViewedRuxMutation.UpdateServedRuxViewedTs> {
  val RESPONSE_FIELDS = listOf("__typename")
  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2):
      UpdateViewedRuxMutation.UpdateServedRuxViewedTs {
    // Both lookups come from customScalarAdapters and are passed to every type check below.
    val scalarAdapters = customScalarAdapters.b
    val knownTypenames = customScalarAdapters.a
    var typename: String? = null
    // Only "__typename" is read first; the other fields are read later by whichever branch
    // matches.
    while (true) {
      when (reader.n1(RESPONSE_FIELDS)) {
        0 -> typename = J4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a typename no branch can be chosen, so decoding stops here.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    var onAPIErrorNoActiveUser: UpdateViewedRuxMutation.OnAPIErrorNoActiveUser? = null
    // Each branch is tested on its own; more than one may match, and each match reads the object
    // again.
    if (J4.k_2.b(J4.k_2.c("APIErrorNoActiveUser"), knownTypenames, typename, scalarAdapters)) {
      // Rewind so the fragment adapter reads the object again from its start.
      reader.K()
      onAPIErrorNoActiveUser = MessagePayloadAdapter.b(reader, customScalarAdapters)
    }
    // Every branch rewinds with reader.K() before reading, since the previous branch may have
    // consumed the object.
    var onAPIErrorObjectNotFound: UpdateViewedRuxMutation.OnAPIErrorObjectNotFound? = null
    if (J4.k_2.b(J4.k_2.c("APIErrorObjectNotFound"), knownTypenames, typename, scalarAdapters)) {
      reader.K()
      onAPIErrorObjectNotFound = MessageResultAdapter.b(reader, customScalarAdapters)
    }
    var onUpdateServedRuxViewedTsPayload: UpdateViewedRuxMutation.OnUpdateServedRuxViewedTsPayload? =
        null
    if (J4.k_2.b(J4.k_2.c("UpdateServedRuxViewedTsPayload"), knownTypenames, typename,
        scalarAdapters)) {
      reader.K()
      onUpdateServedRuxViewedTsPayload = SuccessPayloadAdapter.b(reader,
          customScalarAdapters)
    }
    // Branches that did not match stay null; typename is always set.
    return UpdateViewedRuxMutation.UpdateServedRuxViewedTs(
        typename = typename,
        onAPIErrorNoActiveUser = onAPIErrorNoActiveUser,
        onAPIErrorObjectNotFound = onAPIErrorObjectNotFound,
        onUpdateServedRuxViewedTsPayload = onUpdateServedRuxViewedTsPayload,
        )
  }

  /**
   * Writes "__typename" first, then the fields of each non-null branch in the same order as
   * reading.
   */
  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2,
      value: UpdateViewedRuxMutation.UpdateServedRuxViewedTs) {
    writer.u1("__typename")
    J4.b_2.a.a(writer, customScalarAdapters, value.typename)
    value.onAPIErrorNoActiveUser?.let { MessagePayloadAdapter.a(writer, customScalarAdapters,
        it) }
    value.onAPIErrorObjectNotFound?.let { MessageResultAdapter.a(writer, customScalarAdapters,
        it) }
    value.onUpdateServedRuxViewedTsPayload?.let { SuccessPayloadAdapter.a(writer,
        customScalarAdapters, it) }
  }
}
