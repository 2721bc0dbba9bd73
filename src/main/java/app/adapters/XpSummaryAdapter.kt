/*
 * Reads and writes the fields of a SimplifiedContentEarnedXp fragment, its bonus list and total
 * xp, inside an object the caller has already opened. readFrom and writeTo are plain functions
 * with no begin or end of object of their own.
 */
package app.adapters

import app.graphql.queries.CombinedEndstateQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.ListAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Written from its caller (ContentXpAdapter): the SimplifiedContentEarnedXp fragment, its bonuses
 * (each read buffered, as ActivityDataAdapter rewinds) and total xp.
 */
object XpSummaryAdapter {
    private val RESPONSE_NAMES = listOf("bonuses", "totalXp")

    fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CombinedEndstateQuery.OnSimplifiedContentEarnedXp {
        var bonuses: ArrayList<CombinedEndstateQuery.Bonuse>? = null
        var totalXp: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each bonus goes through a buffered ObjectAdapter, and the list is copied into an
                // ArrayList; an empty JSON array still counts as present.
                0 -> bonuses = ArrayList(ListAdapter(ObjectAdapter(ActivityDataAdapter, true)).fromJson(reader, customScalarAdapters))
                1 -> totalXp = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required, and since ?: only tests for null, a total of 0 is kept; a
        // missing bonuses is reported before a missing totalXp.
        return CombinedEndstateQuery.OnSimplifiedContentEarnedXp(
            bonuses ?: missingField(reader, "bonuses"),
            totalXp ?: missingField(reader, "totalXp"),
        )
    }

    fun writeTo(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CombinedEndstateQuery.OnSimplifiedContentEarnedXp) {
        writer.name("bonuses")
        ListAdapter(ObjectAdapter(ActivityDataAdapter, true)).toJson(writer, customScalarAdapters, value.bonuses)
        writer.name("totalXp")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalXp)
    }
}
