/*
 * Parses the active user of StreaksQuery, whose activity field is required, and writes it back.
 * The nested activity goes through TypenameWrapperAdapter2 wrapped with obj(true), which lets that
 * adapter rewind and reread the same object.
 */
package app.adapters

import app.graphql.queries.StreaksQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ActivityAdapter : Adapter<StreaksQuery.ActiveUser> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StreaksQuery.ActiveUser {
        var _activity: StreaksQuery.Activity? = null
        loop@ while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _activity = TypenameWrapperAdapter2.obj(true).fromJson(reader,
                        customScalarAdapters)
                else -> break@loop
            }
        }
        // Unlike the session-level adapters, a missing activity key raises missingField instead of
        // producing a null model; there is no nullable wrapper, so a JSON null is not turned into
        // a null value here either.
        val activity = _activity
        if (activity == null) {
            throw missingField(reader, "activity")
        }
        return StreaksQuery.ActiveUser(
    activity = activity
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StreaksQuery.ActiveUser,
    ) {
        writer.name("activity")
        TypenameWrapperAdapter2.obj(true).toJson(writer, customScalarAdapters, value.activity)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "activity"
    )
}
