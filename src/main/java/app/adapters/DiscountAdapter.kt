/*
 * Reads and writes a subscription discount, made of a required name, a required whole-number
 * percentage and an optional type. The type goes through an enum adapter imported under the alias
 * DiscountTypeAdapter and wrapped in nullable(), so that JSON null reads as a null type in both
 * directions.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import app.graphql.queries.SubscriptionOfferingsQuery.Discount
import app.learn.model.DiscountType
import adapters.StatusTypeAdapter as DiscountTypeAdapter

object DiscountAdapter : Adapter<Discount> {
    val responseNames = listOf(
        "name",
        "percentOff",
        "type",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Discount {
        var name: String? = null
        var percentOff: Int? = null
        var type: DiscountType? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // percentOff is read as an Int, so 25 arrives as 25, not as a fraction such as
                // 0.25.
                1 -> percentOff = IntAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets a JSON null through as a null type rather than passing it to the
                // enum adapter.
                2 -> type = DiscountTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // name and percentOff are required and throw through missingField when absent. type has no
        // check, so an absent key and a null value both leave it null.
        return Discount(
            name = name ?: missingField(reader, "name"),
            percentOff = percentOff ?: missingField(reader, "percentOff"),
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Discount) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("percentOff")
        IntAdapter.toJson(writer, customScalarAdapters, value.percentOff)
        writer.name("type")
        // When type is null, the nullable wrapper writes a JSON null under the type key instead of
        // omitting it.
        DiscountTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    }
}
