/*
 * Reads and writes the Bonus selection in two steps over one JSON object. The name loop picks up
 * __typename, then ContentXpBonusAdapter parses the fragment fields from that same object, and
 * both results are combined into one Bonus.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.api.adapters.ContentXpBonusAdapter
import app.graphql.queries.CombinedEndstateQuery.Bonuse as Bonus

object ActivityDataAdapter: Adapter<Bonus> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Bonus {
        var __typename: kotlin.String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only __typename is matched here. The loop stops at the first selectName result
                // other than 0.
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the start of the same object
        reader.rewind()
        val contentXpBonus = ContentXpBonusAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes missingField throw, even though the fragment has already been
        // parsed by then.
        return Bonus(
            __typename = __typename ?: missingField(reader, "__typename"),
            contentXpBonus = contentXpBonus
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Bonus) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written into the same object right after __typename, so the
        // output is flat rather than nested under a fragment key.
        ContentXpBonusAdapter.toJson(writer, customScalarAdapters, value.contentXpBonus)
    }
}
