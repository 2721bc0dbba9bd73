/*
 * Reads and writes the root data of the subscription offerings query: a required mobileOfferingV2
 * object plus optional session and banner objects. Each nested object goes to its own adapter
 * (SubscribeResultAdapter, TrialOfferingAdapter or CountdownAdapter) wrapped in ObjectAdapter.
 * Only the required one is buffered.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import app.graphql.queries.SubscriptionOfferingsQuery
import app.graphql.queries.SubscriptionOfferingsQuery.Banner
import app.graphql.queries.SubscriptionOfferingsQuery.Data
import app.graphql.queries.SubscriptionOfferingsQuery.MobileOfferingV2
import app.graphql.queries.SubscriptionOfferingsQuery.Session

object MobileOfferingAdapter : Adapter<SubscriptionOfferingsQuery.Data> {
    val keys = listOf("mobileOfferingV2", "session", "banner")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var mobileOfferingV2: MobileOfferingV2? = null
        var session: Session? = null
        var banner: Banner? = null
        while (true) {
            when (reader.selectName(keys)) {
                // The true flag buffers the whole object before SubscribeResultAdapter reads it,
                // which lets that adapter rewind over it. Unlike the other two fields, it is not
                // wrapped in NullableAdapter, so a JSON null is not accepted here.
                0 -> mobileOfferingV2 = ObjectAdapter(SubscribeResultAdapter, true).fromJson(reader, customScalarAdapters)
                1 -> session = NullableAdapter(ObjectAdapter(TrialOfferingAdapter, false)).fromJson(reader, customScalarAdapters)
                2 -> banner = NullableAdapter(ObjectAdapter(CountdownAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only mobileOfferingV2 is checked. A response with neither session nor banner still
        // parses, giving Data(offering, null, null).
        if (mobileOfferingV2 == null) missingField(reader, "mobileOfferingV2")
        return Data(mobileOfferingV2, session, banner)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("mobileOfferingV2")
        ObjectAdapter(SubscribeResultAdapter, true).toJson(writer, customScalarAdapters, value.mobileOfferingV2)
        // The session and banner keys are written even when their values are null.
        writer.name("session")
        NullableAdapter(ObjectAdapter(TrialOfferingAdapter, false)).toJson(writer, customScalarAdapters, value.session)
        writer.name("banner")
        NullableAdapter(ObjectAdapter(CountdownAdapter, false)).toJson(writer, customScalarAdapters, value.banner)
    }
}
