/*
 * Converts UpdateViewedRuxMutation's OnAPIErrorNoActiveUser variant, which holds one required
 * message string, to and from JSON; MessageResultAdapter does the same for the object-not-found
 * variant.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import app.graphql.queries.UpdateViewedRuxMutation.OnAPIErrorNoActiveUser
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object MessagePayloadAdapter : Adapter<OnAPIErrorNoActiveUser> {
    val RESPONSE_NAMES = listOf("message")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnAPIErrorNoActiveUser) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)

    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnAPIErrorNoActiveUser {
        var message: String? = null

        // Only message is listed in RESPONSE_NAMES, and the loop ends at the else branch once
        // selectName returns no listed index.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A message that never arrived is reported by missingField instead of reaching the !!.
        if (message == null) {
            missingField(reader, "message")
        }


        return OnAPIErrorNoActiveUser(message!!)
    }
}
