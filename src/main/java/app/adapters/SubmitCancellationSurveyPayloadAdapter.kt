package app.adapters

import app.api.adapters.ErrorInvalidInput
import app.api.adapters.ErrorInvalidInputAdapter
import app.graphql.queries.SetSubscriptionCancellationReasonMutation.OnSubmitCancellationSurveyPayload
import app.graphql.queries.SetSubscriptionCancellationReasonMutation.SubscriptionCancellationSubmitCancellationSurvey

/**
 * Polymorphic adapter: __typename picks which of the two fragment shapes is read; both can be null
 * when neither matches.
 */
object SubmitCancellationSurveyPayloadAdapter : J4.a_2<SubscriptionCancellationSubmitCancellationSurvey> {
  val fieldNames = listOf("__typename")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): SubscriptionCancellationSubmitCancellationSurvey {
    // Both values come from customScalarAdapters and go into every type-match check below.
    val __adapterContext = customScalarAdapters.b
    val __typename = customScalarAdapters.a
    var typename: String? = null
    while (true) {
      when (reader.n1(fieldNames)) {
        0 -> typename = J4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws instead of reporting a missing field, because no branch can be chosen without the
    // type name.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    var onSubmitCancellationSurveyPayload: OnSubmitCancellationSurveyPayload? = null

    if (J4.k_2.b(J4.k_2.c("SubmitCancellationSurveyPayload"), __typename, typename,
            __adapterContext)) {
      // Each matching branch rewinds first, so each fragment reads the object from its start.
      reader.K()
      onSubmitCancellationSurveyPayload = TypenameOnlyAdapter.fromJson(reader, customScalarAdapters)
    }

    var errorInvalidInput: ErrorInvalidInput? = null

    // Checked independently of the first branch; if both conditions hold, both fragments are
    // filled.
    if (J4.k_2.b(J4.k_2.c("APIErrorInvalidInput"), __typename, typename, __adapterContext)) {
      reader.K()
      errorInvalidInput = ErrorInvalidInputAdapter.fromJson(reader,
          customScalarAdapters)
    }

    return SubscriptionCancellationSubmitCancellationSurvey(typename, onSubmitCancellationSurveyPayload, errorInvalidInput)
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: SubscriptionCancellationSubmitCancellationSurvey,
  ) {
    // A fragment that was not matched on read is null and is skipped when writing.
    writer.u1("__typename")
    J4.b_2.a.a(writer, customScalarAdapters, value.typename)
    val onSubmitCancellationSurveyPayload = value.onSubmitCancellationSurveyPayload
    if (onSubmitCancellationSurveyPayload != null) {
      TypenameOnlyAdapter.toJson(writer, customScalarAdapters, onSubmitCancellationSurveyPayload)
    }

    val errorInvalidInput = value.errorInvalidInput
    if (errorInvalidInput != null) {
      ErrorInvalidInputAdapter.toJson(writer, customScalarAdapters, errorInvalidInput)
    }
  }
}
