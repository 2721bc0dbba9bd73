package app.adapters

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.LeaguesQuery.Leagues
import app.graphql.queries.LeaguesQuery.LeaguesQueryData
import app.graphql.queries.LeaguesQuery.Session

/**
 * Both fields are nullable, so an absent or null leagues or session value is kept as null instead
 * of raising a missing field error.
 */
object LeaguesSessionAdapter : Adapter<LeaguesQueryData> {
    val RESPONSE_NAMES = listOf(
        "leagues", "session"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaguesQueryData {

        var leagues: Leagues? = null
        var session: Session? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Leagues is read with the flag set to true and session with it set to false;
                // writing must use the same settings to stay symmetric.
                0 -> leagues =
                    Adapters.nullable(
                        Adapters.obj(
                            TypenameWrapperAdapter,
                            true
                        )
                    )
                        .fromJson(reader, customScalarAdapters)
                1 -> session =
                    Adapters.nullable(
                        Adapters.obj(
                            ActiveUserQueryAdapter,
                            false
                        )
                    )
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return LeaguesQueryData(
            leagues = leagues,
            session = session
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LeaguesQueryData
    ) {
        writer.name("leagues")
        Adapters.nullable(
            Adapters.obj(
                TypenameWrapperAdapter,
                true
            )
        ).toJson(writer, customScalarAdapters, value.leagues)
        writer.name("session")
        Adapters.nullable(
            Adapters.obj(
                ActiveUserQueryAdapter,
                false
            )
        )
            .toJson(writer, customScalarAdapters, value.session)
    }
}
