package app.adapters

import app.graphql.queries.SubscriptionOfferingsQuery.Banner2

object CountdownAdapter : Adapter<Banner2> {
    /**
     * The only field is nullable, so both a missing key and a JSON null give Banner2(null).
     */
    val keys = listOf("countdownRemainingSeconds")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Banner2 {
        var countdownRemainingSeconds: Int? = null
        while (true) {
            when (reader.selectName(keys)) {
                // No check follows, so an absent countdown is indistinguishable from an explicit
                // null.
                0 -> countdownRemainingSeconds = NullableIntAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        return Banner2(countdownRemainingSeconds)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Banner2) {
        writer.name("countdownRemainingSeconds")
        NullableIntAdapter.write(writer, customScalarAdapters, value.countdownRemainingSeconds)
    }
}
