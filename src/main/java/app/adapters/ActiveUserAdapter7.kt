package app.adapters

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.ContentEndstateQuery.ActiveUser
import app.graphql.queries.ContentEndstateQuery.Session

/**
 * The active user may be null or absent; either way the session holds null instead of failing.
 */
object ActiveUserAdapter7 : Adapter<Session> {
    val RESPONSE_NAMES = listOf(
        "activeUser"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Session {

        var activeUser: ActiveUser? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> activeUser =
                    Adapters.nullable(
                        Adapters.obj(
                            ActivityAdapter2,
                            false
                        )
                    )
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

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
        Adapters.nullable(
            Adapters.obj(
                ActivityAdapter2,
                false
            )
        )
            .toJson(writer, customScalarAdapters, value.activeUser)
    }
}
