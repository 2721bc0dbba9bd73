package app.adapters

import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.api.runtime.Adapter
import app.api.runtime.Adapters
import app.api.runtime.CustomScalarAdapters
import app.graphql.queries.SetPasswordMutation.AccountSettings
import app.graphql.queries.SetPasswordMutation.ActiveUser

/**
 * Reads the active user of a set-password result, whose accountSettings may be absent or null.
 */
object AccountSettingsAdapter7 : Adapter<ActiveUser> {
    val RESPONSE_NAMES = listOf("accountSettings")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ActiveUser {
        var accountSettings: AccountSettings? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Wrapped in nullable, so a JSON null is stored as null rather than failing.
                0 -> accountSettings = Adapters.nullable(Adapters.wrap(TypedPayloadFieldAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No missing-field check: a response without accountSettings yields an ActiveUser with
        // null settings.
        return ActiveUser(
            accountSettings = accountSettings
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveUser) {
        writer.name("accountSettings")
        Adapters.nullable(Adapters.wrap(TypedPayloadFieldAdapter, true)).toJson(writer, customScalarAdapters, value.accountSettings)
    }
}
