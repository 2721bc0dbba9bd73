package app.adapters

import app.api.adapters.ContentXpBonus
import app.api.adapters.ContentXpBonusAdapter
import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.api.runtime.Adapter
import app.api.runtime.Adapters
import app.api.runtime.CustomScalarAdapters
import app.graphql.queries.ContentEndstateQuery.Bonus
import app.util.Assertions

/**
 * Reads one bonus: its __typename, then a content XP bonus fragment parsed from the same object.
 */
object ActivityItemAdapter : Adapter<Bonus> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Bonus {
        var __typename: String? = null
        var contentXpBonus: ContentXpBonus? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break@loop
            }
        }
        // Rewinds so ContentXpBonusAdapter sees the whole object, including keys already passed
        // while scanning for __typename.
        reader.rewind()
        // Runs before the __typename check, so a fragment error is raised first.
        contentXpBonus = ContentXpBonusAdapter.fromJson(reader, customScalarAdapters)
        if (__typename == null) Assertions.missingField(reader, "__typename")
        return Bonus(
            __typename = __typename,
            contentXpBonus = contentXpBonus
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Bonus) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Fragment fields are written into the same object right after __typename.
        ContentXpBonusAdapter.toJson(writer, customScalarAdapters, value.contentXpBonus)
    }
}
