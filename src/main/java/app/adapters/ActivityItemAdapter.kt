/*
 * Decodes one bonus entry of the content end-state query, imported here under the alias Bonus. It
 * reads __typename, rewinds the same object, and then always decodes it a second time through
 * ContentXpBonusAdapter. No type condition guards that fragment, so it runs for every entry
 * whatever its typename. toJson writes the typename and then the fragment's output into the same
 * object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.api.adapters.ContentXpBonus
import app.api.adapters.ContentXpBonusAdapter
import app.graphql.queries.ContentEndstateQuery.Bonuse as Bonus

object ActivityItemAdapter : Adapter<Bonus> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Bonus {
        var __typename: String? = null
        var contentXpBonus: ContentXpBonus? = null

        // Only __typename is gathered in this pass, and any result other than 0 ends it.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewinding restarts this object so ContentXpBonusAdapter sees all of its keys. The reader
        // must support rewind, as the reader of a buffered object wrapper does.
        reader.rewind()
        contentXpBonus = ContentXpBonusAdapter.fromJson(reader, customScalarAdapters)
        // The typename check runs only after the fragment has been decoded. An object without
        // __typename therefore still goes through ContentXpBonusAdapter before missingField
        // throws.
        if (__typename == null) missingField(reader, "__typename")
        return Bonus(
            __typename = __typename,
            contentXpBonus = contentXpBonus
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Bonus) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ContentXpBonusAdapter.toJson(writer, customScalarAdapters, value.contentXpBonus)
    }
}
