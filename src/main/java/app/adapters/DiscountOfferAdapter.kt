/*
 * Reads and writes the OnMobileOffering fragment fields, where id is required and discount may be
 * null. readFrom and writeTo handle only field names and values, with no beginObject or endObject,
 * so the caller must already be inside the object.
 */
package app.adapters

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.SubscriptionOfferingsQuery.Discount
import app.graphql.queries.SubscriptionOfferingsQuery.OnMobileOffering

object DiscountOfferAdapter {
    val RESPONSE_NAMES = listOf("id", "discount")

    fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnMobileOffering {
        var id: kotlin.String? = null
        var discount: Discount? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // NullableAdapter turns a JSON null into a null discount. A non-null value is
                // parsed as an object by DiscountAdapter without buffering.
                1 -> discount = NullableAdapter(ObjectAdapter(DiscountAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing id makes missingField throw, while a missing discount simply stays null.
        return OnMobileOffering(
            id = id ?: missingField(reader, "id"),
            discount = discount
        )
    }

    fun writeTo(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnMobileOffering,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        // discount is always written, as JSON null when the model has none.
        writer.name("discount")
        NullableAdapter(ObjectAdapter(DiscountAdapter, false)).toJson(writer, customScalarAdapters,
            value.discount)
    }
}
