/*
 * Converts the session object to Session. Its only field, trialOffering, may be null, and
 * OfferTimingAdapter reads and writes it.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.SubscriptionOfferingsQuery.Session
import app.graphql.queries.SubscriptionOfferingsQuery.TrialOffering

object TrialOfferingAdapter: Adapter<Session> {
    val RESPONSE_NAMES = listOf("trialOffering")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Session {
        var trialOffering: TrialOffering? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableAdapter yields null for a JSON null, and an absent key also leaves
                // trialOffering null, so this adapter never throws for a missing field. An object
                // value is passed to OfferTimingAdapter without buffering.
                0 -> trialOffering = NullableAdapter(ObjectAdapter(OfferTimingAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Session(
            trialOffering = trialOffering
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Session) {
        writer.name("trialOffering")
        // The trialOffering key is always written, as JSON null when there is no trial offering.
        NullableAdapter(ObjectAdapter(OfferTimingAdapter, false)).toJson(writer, customScalarAdapters, value.trialOffering)
    }
}
