package app.adapters

import app.graphql.queries.SetSubscriptionCancellationReasonMutation.OnSubmitCancellationSurveyPayload

/**
 * Reads and writes only the __typename of the survey payload; the static pair lets the polymorphic
 * parent call it directly after a type match.
 */
object TypenameOnlyAdapter : J4.a_2<OnSubmitCancellationSurveyPayload> {
  val fieldNames = listOf("__typename")

  @JvmStatic
  fun fromJson(reader: N4.f_2, customScalarAdapters: J4.m_2): OnSubmitCancellationSurveyPayload {
    var typename: String? = null
    while (true) {
      when (reader.n1(fieldNames)) {
        0 -> typename = J4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // A null here means __typename never appeared in the object, which is reported as a missing
    // field.
    if (typename == null) {
      B.n0_2.d(reader, "__typename")
    }
    return OnSubmitCancellationSurveyPayload(typename)
  }

  @JvmStatic
  fun toJson(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: OnSubmitCancellationSurveyPayload,
  ) {
    // Writes only __typename; the parent's writer also writes it, so both write the same key.
    writer.u1("__typename")
    J4.b_2.a.a(writer, customScalarAdapters, value.typename)
  }

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): OnSubmitCancellationSurveyPayload =
    fromJson(reader, customScalarAdapters)

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: OnSubmitCancellationSurveyPayload,
  ) {
    toJson(writer, customScalarAdapters, value)
  }
}
