/*
 * Reads and writes the session object of StreaksQuery, whose only key is activeUser; the nested
 * object is parsed by ActivityAdapter, so this adapter is the middle step between SessionAdapter4
 * and the required activity field below it.
 */
package app.adapters

import app.graphql.queries.StreaksQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ActiveUserSessionAdapter : Adapter<StreaksQuery.Session> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StreaksQuery.Session {
        // Null after the loop means either no activeUser key or a JSON null, and both give a
        // Session with no active user rather than an error.
        var _activeUser: StreaksQuery.ActiveUser? = null
        loop@ while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _activeUser = ActivityAdapter.obj(false).nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break@loop
            }
        }
        return StreaksQuery.Session(
    activeUser = _activeUser
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StreaksQuery.Session,
    ) {
        writer.name("activeUser")
        ActivityAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.activeUser)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "activeUser"
    )
}
