package app.adapters

import app.graphql.Adapter
import app.graphql.Adapters
import app.graphql.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.SubscriptionOfferingsQuery.Session
import app.graphql.queries.SubscriptionOfferingsQuery.TrialOffering

/**
 * Reads Session. trialOffering is optional.
 */
object TrialOfferingAdapter: Adapter<Session> {
    val RESPONSE_NAMES = listOf("trialOffering")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Session {
        var trialOffering: TrialOffering? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A missing key and a JSON null both leave trialOffering null, so the two cases
                // look the same afterwards.
                0 -> trialOffering = Adapters.nullable(Adapters.obj(OfferTimingAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Session(
            trialOffering = trialOffering
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Session) {
        // The key is always written, as null when there is no offering.
        writer.name("trialOffering")
        Adapters.nullable(Adapters.obj(OfferTimingAdapter, false)).toJson(writer, customScalarAdapters, value.trialOffering)
    }
}
