/*
 * Maps the xp object to CombinedEndstateQuery.Xp with an optional combined content xp and a
 * required lifetime xp. Keys are read in any order through selectName and written back in a fixed
 * order.
 */
package app.adapters

import app.graphql.queries.CombinedEndstateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Written from its caller (UserXpAdapter): the activity's xp, the combined lesson and practice xp
 * (a union read buffered, as ContentXpAdapter rewinds) and the lifetime xp.
 */
object XpTotalsAdapter : Adapter<CombinedEndstateQuery.Xp> {
    private val RESPONSE_NAMES = listOf("combinedContentXp", "lifetimeXp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CombinedEndstateQuery.Xp {
        var combinedContentXp: CombinedEndstateQuery.CombinedContentXp? = null
        var lifetimeXp: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Wrapped in NullableAdapter, so a JSON null gives null here, and the key may also
                // be absent with no missingField check; a present object is buffered for
                // ContentXpAdapter.
                0 -> combinedContentXp = NullableAdapter(ObjectAdapter(ContentXpAdapter, true)).fromJson(reader, customScalarAdapters)
                1 -> lifetimeXp = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only lifetimeXp is checked; a value of 0 passes, since the check is for null.
        return CombinedEndstateQuery.Xp(combinedContentXp, lifetimeXp ?: missingField(reader, "lifetimeXp"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CombinedEndstateQuery.Xp) {
        writer.name("combinedContentXp")
        // A null combinedContentXp is still written, as a JSON null under its key.
        NullableAdapter(ObjectAdapter(ContentXpAdapter, true)).toJson(writer, customScalarAdapters, value.combinedContentXp)
        writer.name("lifetimeXp")
        IntAdapter.toJson(writer, customScalarAdapters, value.lifetimeXp)
    }
}
