/*
 * Reads and writes the polymorphic manageSubscriptionMutations object of
 * SetSubscriptionCancellationReasonMutation. Decoding first takes __typename. If it matches the
 * ManageSubscriptionMutations type, the reader rewinds and SubmitCancellationSurveyAdapter decodes
 * the same object again to fill the inline-fragment part. The rewind needs a buffered reader,
 * which ManageSubscriptionMutationsFieldAdapter supplies by wrapping this adapter in ObjectAdapter
 * with buffering on.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.SetSubscriptionCancellationReasonMutation.ManageSubscriptionMutations as SubscriptionCancellationManageSubscriptionMutations
import app.graphql.queries.SetSubscriptionCancellationReasonMutation.OnManageSubscriptionMutations as SubscriptionCancellationOnManageSubscriptionMutations

object ManageSubscriptionMutationsAdapter :
    Adapter<SubscriptionCancellationManageSubscriptionMutations> {
    val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SubscriptionCancellationManageSubscriptionMutations {

        var typename: String? = null
        var onFlagResult: SubscriptionCancellationOnManageSubscriptionMutations? = null

        while (true) {
            // __typename is index 0; the first other result runs the type check, and the loop
            // always breaks after it.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // The fragment choice depends on __typename, so an object without it is
                    // rejected with IllegalStateException.
                    if (typename == null) throw IllegalStateException("__typename was not found")
                    val type = "ManageSubscriptionMutations"

                    // The condition from possibleTypes holds only when typename equals
                    // ManageSubscriptionMutations; for any other typename onFlagResult stays null.
                    if (possibleTypes(type).evaluate(
                            customScalarAdapters.falseVariables,
                            typename,
                            customScalarAdapters.deferredFragmentIdentifiers,
                            null
                        )
                    ) {
                        // Rewinding returns to the start of the object, so the fragment adapter
                        // sees all of its fields, including __typename, which was already
                        // consumed.
                        reader.rewind()
                        onFlagResult =
                            SubmitCancellationSurveyAdapter.fromJson(reader, customScalarAdapters)
                    }

                    break
                }
            }
        }

        return SubscriptionCancellationManageSubscriptionMutations(typename, onFlagResult)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriptionCancellationManageSubscriptionMutations
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment's fields are written into the same object after __typename, and only when
        // the fragment is present.
        value.onManageSubscriptionMutations?.let {
            SubmitCancellationSurveyAdapter.toJson(writer, customScalarAdapters, it)
        }
    }
}
