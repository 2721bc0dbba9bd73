/*
 * Converts the data root of StreaksQuery, whose optional session key leads through
 * ActiveUserSessionAdapter, ActivityAdapter and TypenameWrapperAdapter2 down to the streaks
 * fields. A missing session yields Data with a null session, while a missing activity deeper in
 * the chain raises an error.
 */
package app.adapters

import app.graphql.queries.StreaksQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SessionAdapter4 : Adapter<StreaksQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StreaksQuery.Data {
        var _session: StreaksQuery.Session? = null
        loop@ while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _session = ActiveUserSessionAdapter.obj(false).nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break@loop
            }
        }
        return StreaksQuery.Data(
    session = _session
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StreaksQuery.Data,
    ) {
        writer.name("session")
        // A null session is written as JSON null by the nullable wrapper, not left out.
        ActiveUserSessionAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
                value.session)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "session"
    )
}
