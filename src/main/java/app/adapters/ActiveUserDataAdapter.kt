/*
 * Maps the session object of the cancellation reasons query. Its only field, activeUser, is
 * nullable and is read by AccountSettingsAdapter5 through an unbuffered object wrapper. No field
 * is required, so a missing field never makes parsing fail. The loop returns directly once
 * selectName yields an index that no branch handles.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import app.graphql.queries.SubscriptionCancellationReasonsQuery.ActiveUser
import app.graphql.queries.SubscriptionCancellationReasonsQuery.Session

object ActiveUserDataAdapter : Adapter<Session> {
    val keys = listOf("activeUser")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Session {
        var activeUser: ActiveUser? = null
        while (true) {
            when (reader.selectName(keys)) {
                // A JSON null gives null here; otherwise the wrapped adapter reads the nested
                // object in place from the stream.
                0 -> activeUser = NullableAdapter(
                        ObjectAdapter(
                            AccountSettingsAdapter5,
                            false
                        )
                    ).fromJson(
                        reader,
                        customScalarAdapters
                    )
                else ->
                    return Session(
                        activeUser
                    )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Session) {
        // Writes the key every time, so a null user is written as an explicit null.
        writer.name("activeUser")
        NullableAdapter(ObjectAdapter(AccountSettingsAdapter5, false)).toJson(writer, customScalarAdapters, value.activeUser)
    }
}
