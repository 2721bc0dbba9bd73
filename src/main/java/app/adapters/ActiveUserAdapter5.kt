package app.adapters

import app.graphql.queries.ActiveUserQuery.ActiveUserQueryActiveUser
import app.graphql.queries.ActiveUserQuery.ActiveUserQuerySession
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Session wrapper whose activeUser may be null, for example as JSON null. A missing key also
 * yields null without an error.
 */
object ActiveUserAdapter5 : Adapter<ActiveUserQuerySession> {
    val responseNames = listOf(
        "activeUser",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveUserQuerySession {
        var activeUser: ActiveUserQueryActiveUser? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // obj(true) buffers the user object, because UserResultAdapter rewinds to read the
                // user fields after __typename.
                0 -> activeUser = UserResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ActiveUserQuerySession(
            activeUser = activeUser
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveUserQuerySession) {
        writer.name("activeUser")
        // Output uses the same obj(true).nullable() wrapper, so a null activeUser is written as
        // JSON null.
        UserResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.activeUser)
    }
}
