/*
 * Handles the update-age mutation's OnUpdateAgePayload fragment, whose only field, activeUser, is
 * a required object read through TypedPayloadAdapter2. UpdateAgePayloadAdapter calls it after
 * rewinding to the start of the updateAge object. Unlike ActiveUserAdapter6, this adapter wraps
 * the nested object with buffering turned on, so TypedPayloadAdapter2 gets a reader it can rewind.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.queries.UpdateAgeMutation.ActiveUser
import app.graphql.queries.UpdateAgeMutation.OnUpdateAgePayload
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ActiveUserUpdateAgeAdapter : Adapter<OnUpdateAgePayload> {
    val RESPONSE_NAMES = listOf("activeUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnUpdateAgePayload {
        var activeUser: ActiveUser? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The object adapter makes an explicit JSON null for this field fail
                // here, before the missing-field check.
                0 -> activeUser = TypedPayloadAdapter2.obj(
                    true
                ).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The value is still null here only when no activeUser key was seen, and missingField then
        // throws.
        if (activeUser == null) {
            missingField(reader, "activeUser")
        }
        return OnUpdateAgePayload(
            activeUser = activeUser
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnUpdateAgePayload) {
        writer.name("activeUser")
        // The same buffered wrapper is used for writing, so reading and writing stay in step.
        TypedPayloadAdapter2.obj(true).toJson(writer, customScalarAdapters, value.activeUser)
    }
}
