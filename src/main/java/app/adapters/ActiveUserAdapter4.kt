/*
 * Converts the session object of the current subscription query to and from JSON. Its one nullable
 * field, activeUser, goes to CurrentSubscriptionAdapter inside an object wrapper.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.CurrentSubscriptionQuery
import app.graphql.queries.CurrentSubscriptionQuery.ActiveUser
import app.graphql.queries.CurrentSubscriptionQuery.Session

object ActiveUserAdapter4 : Adapter<CurrentSubscriptionQuery.Session> {
    val keys = listOf("activeUser")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Session {
        var activeUser: ActiveUser? = null
        while (true) {
            when (reader.selectName(keys)) {
                // NullableAdapter turns a JSON null into a null activeUser without calling the
                // inner adapter. A missing key leaves the initial null, so either case gives
                // Session(null).
                0 -> activeUser = NullableAdapter(ObjectAdapter(CurrentSubscriptionAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> return Session(activeUser)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Session) {
        // The key is written even when activeUser is null, which produces an explicit JSON null.
        writer.name("activeUser")
        NullableAdapter(ObjectAdapter(CurrentSubscriptionAdapter, false)).toJson(writer, customScalarAdapters, value.activeUser)
    }
}
