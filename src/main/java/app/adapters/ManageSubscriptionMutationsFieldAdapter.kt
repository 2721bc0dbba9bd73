/*
 * Handles the Data of SetSubscriptionCancellationReasonMutation, whose single required field,
 * manageSubscriptionMutations, is decoded and encoded by ManageSubscriptionMutationsAdapter. The
 * delegate is wrapped in ObjectAdapter with buffering on in both directions, because the delegate
 * rewinds the reader after reading __typename to decode the fragment from the same object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.SetSubscriptionCancellationReasonMutation.ManageSubscriptionMutations as SubscriptionCancellationManageSubscriptionMutations
import app.graphql.queries.SetSubscriptionCancellationReasonMutation.Data as SubscriptionCancellationReasonData
import com.apollographql.apollo.api.missingField

object ManageSubscriptionMutationsFieldAdapter : Adapter<SubscriptionCancellationReasonData> {
    val RESPONSE_NAMES = listOf(
        "manageSubscriptionMutations"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCancellationReasonData {

        var manageSubscriptionMutations: SubscriptionCancellationManageSubscriptionMutations? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Buffering loads the whole nested object before the delegate runs, which is what
                // makes the delegate's rewind possible.
                0 -> manageSubscriptionMutations =
                    ObjectAdapter(
                        ManageSubscriptionMutationsAdapter,
                        true
                    ).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The field is required: when the key is absent, missingField throws and no Data is built.
        return SubscriptionCancellationReasonData(
            manageSubscriptionMutations = manageSubscriptionMutations
                ?: missingField(reader, "manageSubscriptionMutations")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriptionCancellationReasonData
    ) {
        writer.name("manageSubscriptionMutations")
        // Encoding uses the same buffered wrapper, so both directions go through
        // ManageSubscriptionMutationsAdapter the same way.
        ObjectAdapter(
            ManageSubscriptionMutationsAdapter,
            true
        ).toJson(writer, customScalarAdapters, value.manageSubscriptionMutations)
    }
}
