/*
 * Converts the ContentEndstateQuery Session object to and from JSON. Its single field, activeUser,
 * is handed to ActivityAdapter2 wrapped as an unbuffered, nullable object adapter. Reading and
 * writing build the same wrapper, so both directions treat the field alike. Reading loops over
 * keys while selectName returns a listed index, and any other result ends the object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.graphql.queries.ContentEndstateQuery.ActiveUser
import app.graphql.queries.ContentEndstateQuery.Session

object ActiveUserAdapter7 : Adapter<Session> {
    val RESPONSE_NAMES = listOf(
        "activeUser"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Session {

        var activeUser: ActiveUser? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null here yields a null activeUser through nullable().
                0 -> activeUser =
                    ActivityAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no missingField check, so an absent key also leaves activeUser null instead of
        // failing.
        return Session(
            activeUser = activeUser
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Session
    ) {
        writer.name("activeUser")
        ActivityAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.activeUser)
    }
}
