package app.adapters

import app.graphql.queries.CurrentSubscriptionQuery
import app.graphql.queries.CurrentSubscriptionQuery.ActiveUser
import app.graphql.queries.CurrentSubscriptionQuery.Session

object ActiveUserAdapter4 : Adapter<CurrentSubscriptionQuery.Session> {
    val keys = listOf("activeUser")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Session {
        var activeUser: ActiveUser? = null
        while (true) {
            when (reader.selectName(keys)) {
                // Same shape as the cancellation-reasons Session, but the child adapter differs
                // per query, so the two cannot be shared.
                0 -> activeUser = nullable(wrap(CurrentSubscriptionAdapter, false)).read(reader, customScalarAdapters)
                else -> return Session(activeUser)
            }
        }
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Session) {
        writer.name("activeUser")
        nullable(wrap(CurrentSubscriptionAdapter, false)).write(writer, customScalarAdapters, value.activeUser)
    }
}
