/*
 * Reads and writes the top-level data of the active-user query, which holds an optional session.
 * The session goes through ActiveUserAdapter5 wrapped by obj(false), which opens the nested object
 * without buffering. It is also wrapped by nullable(), so a null session is accepted in both
 * directions.
 */
package app.adapters

import app.graphql.queries.ActiveUserQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SessionAdapter5 : Adapter<ActiveUserQuery.Data> {
    val responseNames = listOf(
        "session",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveUserQuery.Data {
        var session: ActiveUserQuery.Session? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // Buffering is left to the next level down, where ActiveUserAdapter5 wraps
                // UserResultAdapter with obj(true).
                0 -> session = ActiveUserAdapter5.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No missingField check is made, so an absent session key yields Data with a null session.
        return ActiveUserQuery.Data(
            session = session
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveUserQuery.Data) {
        writer.name("session")
        ActiveUserAdapter5.obj(false).nullable().toJson(writer, customScalarAdapters, value.session)
    }
}
