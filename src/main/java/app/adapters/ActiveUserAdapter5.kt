/*
 * Reads and writes the session object of the active-user query, whose only field, activeUser, may
 * be null. UserResultAdapter is wrapped first by obj(true), which buffers the nested object so
 * that adapter can rewind over it. It is then wrapped by nullable(), so a JSON null gives a null
 * activeUser instead of an error.
 */
package app.adapters

import app.graphql.queries.ActiveUserQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ActiveUserAdapter5 : Adapter<ActiveUserQuery.Session> {
    val responseNames = listOf(
        "activeUser",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveUserQuery.Session {
        var activeUser: ActiveUserQuery.ActiveUser? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> activeUser = UserResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No missingField check is made here, so an absent activeUser key also leaves the field
        // null.
        return ActiveUserQuery.Session(
            activeUser = activeUser
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveUserQuery.Session) {
        writer.name("activeUser")
        UserResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.activeUser)
    }
}
