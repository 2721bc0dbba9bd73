package app.adapters

import app.graphql.queries.SubscriptionCancellationReasonsQuery.ActiveUser
import app.graphql.queries.SubscriptionCancellationReasonsQuery.Session

object ActiveUserDataAdapter : Adapter<Session> {
    val keys = listOf("activeUser")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Session {
        var activeUser: ActiveUser? = null
        while (true) {
            when (reader.selectName(keys)) {
                // activeUser may be absent or null; there is no missing-field check, so
                // Session(null) is returned when the key never appears.
                0 -> activeUser = nullable(
                        wrap(
                            AccountSettingsAdapter5,
                            false
                        )
                    ).read(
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

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Session) {
        writer.name("activeUser")
        nullable(wrap(AccountSettingsAdapter5, false)).write(writer, customScalarAdapters, value.activeUser)
    }
}
