/*
 * Handles the enroll mutation's no-active-user error fragment, which exposes one required string,
 * message. Reading loops over the object's keys until selectName returns anything other than 0.
 * The result is built only once message has been seen. toJson writes that one key into an object
 * its caller has opened.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.EnrollInLearningPathMutation.OnAPIErrorNoActiveUser

object MessageErrorAdapter : Adapter<OnAPIErrorNoActiveUser> {
    val RESPONSE_NAMES = listOf("message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnAPIErrorNoActiveUser {
        var message: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An absent message makes missingField throw. An explicit null has already failed inside
        // StringAdapter.
        if (message == null) missingField(reader, "message")
        return OnAPIErrorNoActiveUser(
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnAPIErrorNoActiveUser) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
