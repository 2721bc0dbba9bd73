/*
 * Decodes and encodes the top-level Data of LeaguesQuery, which has two optional fields. leagues
 * is read by TypenameWrapperAdapter through a buffered ObjectAdapter, and session by
 * ActiveUserQueryAdapter through an unbuffered one. Each is wrapped in NullableAdapter, so a JSON
 * null gives a null field. Writing emits both names in the same order, leagues then session.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.LeaguesQuery.Leagues
import app.graphql.queries.LeaguesQuery.Data as LeaguesQueryData
import app.graphql.queries.LeaguesQuery.Session

object LeaguesSessionAdapter : Adapter<LeaguesQueryData> {
    val RESPONSE_NAMES = listOf(
        "leagues", "session"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaguesQueryData {

        var leagues: Leagues? = null
        var session: Session? = null

        while (true) {
            // Index 0 is leagues and 1 is session, following RESPONSE_NAMES; any other result ends
            // the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                // Buffering reads the whole leagues object before the delegate runs, so the
                // delegate can rewind within it.
                0 -> leagues =
                    NullableAdapter(
                        ObjectAdapter(
                            TypenameWrapperAdapter,
                            true
                        )
                    )
                        .fromJson(reader, customScalarAdapters)
                1 -> session =
                    NullableAdapter(
                        ObjectAdapter(
                            ActiveUserQueryAdapter,
                            false
                        )
                    )
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Neither field goes through missingField, so an absent key leaves it null just as a JSON
        // null does.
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
        // Both names are always written, and a null value goes out as JSON null through
        // NullableAdapter.
        writer.name("leagues")
        NullableAdapter(
            ObjectAdapter(
                TypenameWrapperAdapter,
                true
            )
        ).toJson(writer, customScalarAdapters, value.leagues)
        writer.name("session")
        NullableAdapter(
            ObjectAdapter(
                ActiveUserQueryAdapter,
                false
            )
        )
            .toJson(writer, customScalarAdapters, value.session)
    }
}
