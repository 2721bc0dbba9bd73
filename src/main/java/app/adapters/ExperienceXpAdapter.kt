/*
 * Reads and writes the xp object of ContentEndstateQuery. contentXp is an optional buffered object
 * handed to XpOutcomeAdapter, and lifetimeXp is a required integer.
 */
package app.adapters

import app.graphql.queries.ContentEndstateQuery.ContentXp
import app.graphql.queries.ContentEndstateQuery.Xp
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Written from its caller ActivityXpAdapter: the activity's xp of ContentEndstateQuery,
 * `xp { contentXp(...) { ... } lifetimeXp }`; the content's xp may be null.
 */
object ExperienceXpAdapter : Adapter<Xp> {
    val RESPONSE_NAMES = listOf("contentXp", "lifetimeXp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Xp {
        var contentXp: ContentXp? = null
        var lifetimeXp: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A missing or null contentXp leaves it null. obj(true) buffers the object before
                // XpOutcomeAdapter reads it.
                0 -> contentXp = XpOutcomeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> lifetimeXp = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only lifetimeXp is checked. {"contentXp": null} throws here because lifetimeXp is
        // absent, while {"lifetimeXp": 40} gives Xp(null, 40).
        return Xp(contentXp = contentXp, lifetimeXp = lifetimeXp ?: missingField(reader, "lifetimeXp"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Xp) {
        writer.name("contentXp")
        // The nullable wrapper writes JSON null when contentXp is null, so both keys always
        // appear.
        XpOutcomeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.contentXp)
        writer.name("lifetimeXp")
        IntAdapter.toJson(writer, customScalarAdapters, value.lifetimeXp)
    }
}
