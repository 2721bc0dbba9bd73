/*
 * Parses and writes the banner of the subscription offerings query, which carries only a nullable
 * countdown in seconds. Reading loops over field names until selectName returns an index with no
 * branch, then builds Banner without any required-field check.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import app.graphql.queries.SubscriptionOfferingsQuery.Banner

object CountdownAdapter : Adapter<Banner> {
    /**
     * The only field is nullable, so both a missing key and a JSON null give Banner(null).
     */
    val keys = listOf("countdownRemainingSeconds")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Banner {
        var countdownRemainingSeconds: Int? = null
        while (true) {
            when (reader.selectName(keys)) {
                // NullableIntAdapter accepts a JSON null. The number is passed through unchanged
                // with no range check here, so a zero or negative count is kept as given.
                0 -> countdownRemainingSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Banner(countdownRemainingSeconds)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Banner) {
        writer.name("countdownRemainingSeconds")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.countdownRemainingSeconds)
    }
}
