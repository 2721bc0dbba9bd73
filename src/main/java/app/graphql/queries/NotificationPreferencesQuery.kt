/*
 * Describes the NotificationPreferences GraphQL query. It walks session, activeUser and
 * accountSettings to reach the notificationPreferences fragment, which lists each preference's
 * name, title, and email and push flags. No variables are sent. SessionHolderAdapter parses the
 * reply into Data, and stateless instances all compare equal.
 */
package app.graphql.queries

import app.adapters.SessionHolderAdapter
import app.api.adapters.NotificationPreferences
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Fetches the active user's notification preferences.
 */
class NotificationPreferencesQuery : Query<NotificationPreferencesQuery.Data> {
    override fun id(): String {
        return "8eb536c50ff1798e561b6929353f041708f3de0ef4fd689bb1a2f4cb531dd6c8"
    }

    override fun document(): String {
        // The fragment definition has to sit in the same string after the operation, because
        // accountSettings spreads it by name.
        return "query NotificationPreferences { session { activeUser { accountSettings { __typename ...notificationPreferences } } } }  fragment notificationPreferences on AccountSettings { notificationPreferences { preferences { emailEnabled name pushEnabled title } title } }"
    }

    override fun name(): String = "NotificationPreferences"


    override fun serializeVariables(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean
    ) {
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> {
        return SessionHolderAdapter.obj(false)
    }

    override fun equals(other: Any?): Boolean {
        return other != null && other::class == this::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    data class AccountSettings(
            val __typename: String,
            val notificationPreferences: NotificationPreferences
    )

    data class ActiveUser(
            val accountSettings: AccountSettings?
    )

    /**
     * Session, activeUser and accountSettings are each nullable, so callers must check every
     * level. A null at any one leaves no preferences to read.
     */
    data class Data(
            val session: Session?
    ) : Query.Data

    data class Session(
            val activeUser: ActiveUser?
    )
}
