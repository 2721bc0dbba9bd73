/*
 * Converts the trialOffering object to TrialOffering, where both expires and lengthInDays are
 * optional. Nothing here throws for a missing field, because an absent key and a JSON null both
 * leave the field null.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import app.graphql.queries.SubscriptionOfferingsQuery.TrialOffering

object OfferTimingAdapter: Adapter<TrialOffering> {
    val RESPONSE_NAMES = listOf("expires", "lengthInDays")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrialOffering {
        var expires: kotlin.String? = null
        var lengthInDays: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // For example, {"lengthInDays": 7} gives expires null and lengthInDays 7, and
                // {"expires": null} gives both fields null.
                0 -> expires = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> lengthInDays = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TrialOffering(
            expires = expires,
            lengthInDays = lengthInDays
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TrialOffering) {
        // Both keys are always written, with JSON null for a null field. A TrialOffering with no
        // values therefore still produces two names.
        writer.name("expires")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.expires)
        writer.name("lengthInDays")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.lengthInDays)
    }
}
