package app.adapters

import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.api.runtime.Adapter
import app.api.runtime.Adapters
import app.api.runtime.CustomScalarAdapters
import app.graphql.queries.UpdateAgeMutation.ActiveUser
import app.graphql.queries.UpdateAgeMutation.OnUpdateAgePayload
import app.util.Assertions

/**
 * Reads the payload object of an update-age mutation, whose one required field is "activeUser".
 */
object ActiveUserUpdateAgeAdapter : Adapter<OnUpdateAgePayload> {
    val RESPONSE_NAMES = listOf("activeUser")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OnUpdateAgePayload {
        var activeUser: ActiveUser? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The cast to non-null ActiveUser makes an explicit JSON null for this field fail
                // here, before the missing-field check.
                0 -> activeUser = Adapters.wrap(
                    TypedPayloadAdapter2,
                    true
                ).fromJson(reader, customScalarAdapters) as ActiveUser
                else -> break
            }
        }
        // Reached only when the key never appeared; missingField is expected to throw.
        if (activeUser == null) {
            Assertions.missingField(reader, "activeUser")
        }
        return OnUpdateAgePayload(
            activeUser = activeUser
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnUpdateAgePayload) {
        writer.name("activeUser")
        Adapters.wrap(TypedPayloadAdapter2, true).toJson(writer, customScalarAdapters, value.activeUser)
    }
}
