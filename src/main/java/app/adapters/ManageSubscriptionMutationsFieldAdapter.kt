package app.adapters

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.SetSubscriptionCancellationReasonMutation.SubscriptionCancellationManageSubscriptionMutations
import app.graphql.queries.SetSubscriptionCancellationReasonMutation.SubscriptionCancellationReasonData
import app.util.Assertions

/**
 * The mutations object is required and read with the flag set to true, which is passed through
 * unchanged on write so both directions agree.
 */
object ManageSubscriptionMutationsFieldAdapter : Adapter<SubscriptionCancellationReasonData> {
    val RESPONSE_NAMES = listOf(
        "manageSubscriptionMutations"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCancellationReasonData {

        var manageSubscriptionMutations: SubscriptionCancellationManageSubscriptionMutations? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> manageSubscriptionMutations =
                    Adapters.obj(
                        ManageSubscriptionMutationsAdapter,
                        true
                    ).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SubscriptionCancellationReasonData(
            manageSubscriptionMutations = manageSubscriptionMutations
                ?: Assertions.missingField(reader, "manageSubscriptionMutations")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriptionCancellationReasonData
    ) {
        writer.name("manageSubscriptionMutations")
        Adapters.obj(
            ManageSubscriptionMutationsAdapter,
            true
        ).toJson(writer, customScalarAdapters, value.manageSubscriptionMutations)
    }
}
