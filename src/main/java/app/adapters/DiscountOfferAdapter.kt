package app.adapters

import app.graphql.Adapters
import app.graphql.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.SubscriptionOfferingsQuery.Discount
import app.graphql.queries.SubscriptionOfferingsQuery.OnMobileOffering
import B.Assertions.missingField

/**
 * Reads and writes the OnMobileOffering fields. id is required and discount is optional.
 */
object DiscountOfferAdapter {
    val RESPONSE_NAMES = listOf("id", "discount")

    fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnMobileOffering {
        var id: kotlin.String? = null
        var discount: Discount? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // discount stays null both when the key is missing and when it is JSON null.
                1 -> discount = Adapters.nullable(Adapters.obj(DiscountAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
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
        // Both keys are always written. discount is written as null when there is none.
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("discount")
        Adapters.nullable(Adapters.obj(DiscountAdapter, false)).toJson(writer, customScalarAdapters,
            value.discount)
    }
}
