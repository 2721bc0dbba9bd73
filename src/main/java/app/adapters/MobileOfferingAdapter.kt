package app.adapters

import app.graphql.queries.SubscriptionOfferingsQuery
import app.graphql.queries.SubscriptionOfferingsQuery.Banner2
import app.graphql.queries.SubscriptionOfferingsQuery.Data
import app.graphql.queries.SubscriptionOfferingsQuery.MobileOfferingV2
import app.graphql.queries.SubscriptionOfferingsQuery.Session

object MobileOfferingAdapter : Adapter<SubscriptionOfferingsQuery.Data> {
    /**
     * Only mobileOfferingV2 is required; session and banner may be absent or null.
     */
    val keys = listOf("mobileOfferingV2", "session", "banner")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Data {
        var mobileOfferingV2: MobileOfferingV2? = null
        var session: Session? = null
        var banner: Banner2? = null
        while (true) {
            when (reader.selectName(keys)) {
                // Wrapped with true and not nullable, unlike session and banner, so a null
                // offering cannot be stored and fails the check below.
                0 -> mobileOfferingV2 = wrap(SubscribeResultAdapter, true).read(reader, customScalarAdapters)
                1 -> session = nullable(wrap(SessionAdapter, false)).read(reader, customScalarAdapters)
                2 -> banner = nullable(wrap(CountdownAdapter, false)).read(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only mobileOfferingV2 is checked; session and banner stay null when the keys are
        // missing.
        if (mobileOfferingV2 == null) Assertions.missingField(reader, "mobileOfferingV2")
        return Data(mobileOfferingV2, session, banner)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("mobileOfferingV2")
        // Each key is written with the same wrapping as on read so the round trip keeps its shape.
        wrap(SubscribeResultAdapter, true).write(writer, customScalarAdapters, value.mobileOfferingV2)
        writer.name("session")
        nullable(wrap(SessionAdapter, false)).write(writer, customScalarAdapters, value.session)
        writer.name("banner")
        nullable(wrap(CountdownAdapter, false)).write(writer, customScalarAdapters, value.banner)
    }
}
