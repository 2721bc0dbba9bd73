/*
 * Converts the session object of NotificationPreferencesQuery between JSON and its model, with the
 * nested activeUser handled by AccountSettingsHolderAdapter. fromJson collects the key inside a
 * loop and builds the Session once selectName finds no more listed keys; toJson writes that same
 * key back.
 */
package app.adapters

import app.graphql.queries.NotificationPreferencesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ActiveUserWrapperAdapter : Adapter<NotificationPreferencesQuery.Session> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): NotificationPreferencesQuery.Session {
        // Optional: an absent key or a JSON null both leave this null, and no missingField check
        // follows.
        var _activeUser: NotificationPreferencesQuery.ActiveUser? = null
        loop@ while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _activeUser = AccountSettingsHolderAdapter.obj(false).nullable().fromJson(
                    reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return NotificationPreferencesQuery.Session(
    activeUser = _activeUser
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NotificationPreferencesQuery.Session,
    ) {
        writer.name("activeUser")
        AccountSettingsHolderAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
                value.activeUser)
    }

    /**
     * The when branch in fromJson refers to names by index, so a new entry must be appended
     * together with a matching branch.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "activeUser"
    )
}
