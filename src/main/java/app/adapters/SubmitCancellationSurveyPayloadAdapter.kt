/*
 * Decodes the result of submitting the cancellation survey. __typename selects between a
 * SubmitCancellationSurveyPayload branch, built by TypenameOnlyAdapter, and an
 * APIErrorInvalidInput branch, built by ErrorInvalidInputAdapter. Reading takes two passes: one
 * scan for __typename, then a rewound read for each matching branch. Writing emits __typename and
 * then each non-null branch into the same object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import app.api.adapters.ErrorInvalidInput
import app.api.adapters.ErrorInvalidInputAdapter
import app.graphql.queries.SetSubscriptionCancellationReasonMutation.OnSubmitCancellationSurveyPayload
import app.graphql.queries.SetSubscriptionCancellationReasonMutation.SubmitCancellationSurvey as SubscriptionCancellationSubmitCancellationSurvey

object SubmitCancellationSurveyPayloadAdapter : Adapter<SubscriptionCancellationSubmitCancellationSurvey> {
  val fieldNames = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCancellationSubmitCancellationSurvey {
    // Both values come from the adapter context and are only passed on to evaluate together with
    // the typename.
    val deferredFragmentIdentifiers = customScalarAdapters.deferredFragmentIdentifiers
    val falseVariables = customScalarAdapters.falseVariables
    var typename: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An object without __typename cannot be assigned to a branch, so it fails with
    // IllegalStateException.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    var onSubmitCancellationSurveyPayload: OnSubmitCancellationSurveyPayload? = null

    // For example, typename SubmitCancellationSurveyPayload passes here and fails the error check
    // below, giving a result whose errorInvalidInput is null. An unknown typename leaves both
    // branches null but still returns a result carrying that typename.
    if (possibleTypes("SubmitCancellationSurveyPayload").evaluate(falseVariables, typename,
            deferredFragmentIdentifiers, null)) {
      // rewind restores the reader to the start of the object consumed by the scan, so the branch
      // adapter reads __typename again from the beginning.
      reader.rewind()
      onSubmitCancellationSurveyPayload = TypenameOnlyAdapter.fromJson(reader, customScalarAdapters)
    }

    var errorInvalidInput: ErrorInvalidInput? = null

    if (possibleTypes("APIErrorInvalidInput").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      reader.rewind()
      errorInvalidInput = ErrorInvalidInputAdapter.fromJson(reader,
          customScalarAdapters)
    }

    return SubscriptionCancellationSubmitCancellationSurvey(typename, onSubmitCancellationSurveyPayload, errorInvalidInput)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionCancellationSubmitCancellationSurvey,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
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
