package app.adapters

import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.api.runtime.Adapter
import app.api.runtime.Adapters
import app.api.runtime.CustomScalarAdapters
import app.graphql.queries.SetPasswordMutation.ActiveUser
import app.graphql.queries.SetPasswordMutation.OnSetPasswordPayload
import app.util.Assertions

/**
 * Reads the set-password success payload with a required activeUser.
 */
object ActiveUserAdapter6 : Adapter<OnSetPasswordPayload> {
    val RESPONSE_NAMES = listOf("activeUser")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OnSetPasswordPayload {
        var activeUser: ActiveUser? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The cast to non-null makes a JSON null fail; wrap gets false here, unlike the
                // true used for nested payload fields.
                0 -> activeUser = Adapters.wrap(AccountSettingsAdapter7, false).fromJson(reader, customScalarAdapters) as ActiveUser
                else -> break
            }
        }
        // Runs only if the key never appeared; missingField is expected to throw.
        if (activeUser == null) Assertions.missingField(reader, "activeUser")
        return OnSetPasswordPayload(
            activeUser = activeUser
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnSetPasswordPayload) {
        writer.name("activeUser")
        Adapters.wrap(AccountSettingsAdapter7, false).toJson(writer, customScalarAdapters, value.activeUser)
    }
}
