/*
 * Reads and writes the combined end-state query's session object. Its only field, activeUser, goes
 * to ActivityAdapter4 as an unbuffered object that may be null.
 */
package app.adapters

import app.graphql.queries.CombinedEndstateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Written from its caller (SessionLeaguesAdapter): the combined end-state query's session, whose
 * active user may be null (no one signed in).
 */
object ActiveUserDataAdapter2 : Adapter<CombinedEndstateQuery.Session> {
    private val RESPONSE_NAMES = listOf("activeUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CombinedEndstateQuery.Session {
        // Stays null both when activeUser is sent as JSON null and when the key is absent, because
        // no missingField check follows the loop.
        var activeUser: CombinedEndstateQuery.ActiveUser? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> activeUser = NullableAdapter(ObjectAdapter(ActivityAdapter4, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CombinedEndstateQuery.Session(activeUser)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CombinedEndstateQuery.Session) {
        writer.name("activeUser")
        // NullableAdapter writes JSON null for a null activeUser, so the key always appears in the
        // output.
        NullableAdapter(ObjectAdapter(ActivityAdapter4, false)).toJson(writer, customScalarAdapters, value.activeUser)
    }
}
