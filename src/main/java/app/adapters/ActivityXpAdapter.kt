package app.adapters

import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.api.runtime.Adapter
import app.api.runtime.Adapters
import app.api.runtime.CustomScalarAdapters
import app.api.adapters.Progress
import app.api.adapters.ProgressAdapter
import app.graphql.queries.ContentEndstateQuery.Activity2
import app.graphql.queries.ContentEndstateQuery.Xp
import app.util.Assertions

/**
 * Reads an activity with __typename and xp plus a progress fragment parsed from the same object.
 */
object ActivityXpAdapter : Adapter<Activity2> {
    val RESPONSE_NAMES = listOf("__typename", "xp")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Activity2 {
        var __typename: String? = null
        var xp: Xp? = null
        var progress: Progress? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
                1 -> xp = Adapters.wrap(ExperienceXpAdapter, false).fromJson(reader, customScalarAdapters) as Xp
                else -> break@loop
            }
        }
        // Rewinds after the own fields so ProgressAdapter reads the object from its start; without
        // it the reader would already be past them.
        reader.rewind()
        // Progress is read before the required-field checks, so a fragment error surfaces ahead of
        // a missing __typename or xp.
        progress = ProgressAdapter.fromJson(reader, customScalarAdapters)
        if (__typename == null) Assertions.missingField(reader, "__typename")
        if (xp == null) Assertions.missingField(reader, "xp")
        return Activity2(
            __typename = __typename,
            xp = xp,
            progress = progress
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Activity2) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("xp")
        Adapters.wrap(ExperienceXpAdapter, false).toJson(writer, customScalarAdapters, value.xp)
        // Progress fields are written straight into this object with no name of their own, after
        // __typename and xp.
        ProgressAdapter.toJson(writer, customScalarAdapters, value.progress)
    }
}
