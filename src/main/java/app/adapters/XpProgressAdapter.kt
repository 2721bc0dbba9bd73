/*
 * Converts the OnContentEarnedXp part of ContentEndstateQuery, which has three required fields: a
 * list of bonuses and the integers completionXp and totalXp. Bonuses are read by
 * ActivityItemAdapter through a buffered object adapter, made nullable per element and collected
 * with list(), so the array may hold null entries. Writing emits the three fields in the order
 * they are listed.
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
import app.graphql.queries.ContentEndstateQuery
import app.graphql.queries.ContentEndstateQuery.OnContentEarnedXp

object XpProgressAdapter : Adapter<OnContentEarnedXp> {
    val RESPONSE_NAMES = listOf(
        "bonuses", "completionXp", "totalXp"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnContentEarnedXp {

        // A null here means the bonuses key has not been seen yet, which is distinct from an empty
        // list.
        var bonuses: ArrayList<ContentEndstateQuery.Bonuse?>? = null
        var completionXp: Int? = null
        var totalXp: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The decoded list is copied into a new ArrayList, and each element is either one
                // buffered object or null.
                0 ->bonuses = ArrayList(ActivityItemAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters))
                1 -> completionXp = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> totalXp = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every field is required: the first one not seen makes missingField throw, checked in the
        // order bonuses, completionXp, totalXp.
        return OnContentEarnedXp(
            bonuses = bonuses ?: missingField(reader, "bonuses"),
            completionXp = completionXp ?: missingField(reader, "completionXp"),
            totalXp = totalXp ?: missingField(reader, "totalXp")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnContentEarnedXp
    ) {
        // Writing uses the same buffered, nullable list adapter chain as reading, so null elements
        // are written as JSON null.
        writer.name("bonuses")
        ActivityItemAdapter.obj(true).nullable().list()
            .toJson(writer, customScalarAdapters, value.bonuses)
        writer.name("completionXp")
        IntAdapter
            .toJson(writer, customScalarAdapters, value.completionXp)
        writer.name("totalXp")
        IntAdapter
            .toJson(writer, customScalarAdapters, value.totalXp)
    }
}
