package app.adapters

import app.graphql.queries.ViewedContentEndstateXpMutation

/**
 * Reads the payload parts whose types match the `__typename` field.
 */
object ErrorUnionAdapter : J4.a_2<ViewedContentEndstateXpMutation.UpdateViewedXp> {
  /**
   * Only __typename is read in the first pass; variant fields are read afterwards once the type is
   * known.
   */
  val FIELD_NAMES = listOf("__typename")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): ViewedContentEndstateXpMutation.UpdateViewedXp {
    val typenameKey = customScalarAdapters.b
    val customScalarTypes = customScalarAdapters.a

    var __typename: String? = null
    var onAPIErrorInvalidInput: ViewedContentEndstateXpMutation.OnAPIErrorInvalidInput? = null
    var onAPIErrorObjectNotFound: ViewedContentEndstateXpMutation.OnAPIErrorObjectNotFoundXp? = null
    var onUpdateViewedXPPayload: ViewedContentEndstateXpMutation.OnUpdateViewedXPPayload? = null

    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> __typename = J4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without __typename no variant can be chosen, so its absence throws here.
    val typename = checkNotNull(__typename) { "__typename was not found" }

    // Each check is independent, so more than one variant can be filled when the type matches more
    // than one of them.
    if (J4.k_2.b(J4.k_2.c("APIErrorInvalidInput"), customScalarTypes, typename, typenameKey)) {
      // K is called before each variant read so that variant adapter can read the same object's
      // fields.
      reader.K()

      onAPIErrorInvalidInput = FieldErrorAdapter.b(reader, customScalarAdapters)
    }

    if (J4.k_2.b(J4.k_2.c("APIErrorObjectNotFound"), customScalarTypes, typename, typenameKey)) {
      reader.K()

      onAPIErrorObjectNotFound = ErrorMessageAdapter.b(reader, customScalarAdapters)
    }

    if (J4.k_2.b(J4.k_2.c("UpdateViewedXPPayload"), customScalarTypes, typename, typenameKey)) {
      reader.K()

      onUpdateViewedXPPayload = IgnoreAdapter.b(reader, customScalarAdapters)
    }

    return ViewedContentEndstateXpMutation.UpdateViewedXp(
      typename = typename,
      onAPIErrorInvalidInput = onAPIErrorInvalidInput,
      onAPIErrorObjectNotFoundXp = onAPIErrorObjectNotFound,
      onUpdateViewedXPPayload = onUpdateViewedXPPayload
    )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: ViewedContentEndstateXpMutation.UpdateViewedXp) {
    writer.u1("__typename")
    J4.b_2.a.a(writer, customScalarAdapters, value.typename)

    // Only non-null variants are written, after __typename, in the same order b checks them.
    value.onAPIErrorInvalidInput?.let { FieldErrorAdapter.a(writer, customScalarAdapters, it) }

    value.onAPIErrorObjectNotFoundXp?.let { ErrorMessageAdapter.a(writer, customScalarAdapters, it) }

    value.onUpdateViewedXPPayload?.let { IgnoreAdapter.a(writer, customScalarAdapters, it) }
  }
}
