package app.adapters

import app.graphql.Adapter
import app.graphql.Adapters
import app.graphql.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.SubscriptionOfferingsQuery.TrialOffering

/**
 * Reads TrialOffering. Both fields are nullable and neither is required.
 */
object OfferTimingAdapter: Adapter<TrialOffering> {
    val RESPONSE_NAMES = listOf("expires", "lengthInDays")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrialOffering {
        var expires: kotlin.String? = null
        var lengthInDays: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // expires is kept as a string; nothing here parses it.
                0 -> expires = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> lengthInDays = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing key and a JSON null both give null, and missingField is never called.
        return TrialOffering(
            expires = expires,
            lengthInDays = lengthInDays
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TrialOffering) {
        // Both keys are always written, as null when absent.
        writer.name("expires")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.expires)
        writer.name("lengthInDays")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.lengthInDays)
    }
}
