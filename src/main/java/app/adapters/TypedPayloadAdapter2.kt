/*
 * Reads __typename from the age mutation's activeUser object, rewinds, and lets UserAgeAdapter
 * read the same object again for userAge. Writing puts both into one object.
 */
package app.adapters

import app.api.adapters.UserAgeAdapter
import app.graphql.queries.UpdateAgeMutation.ActiveUser
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * The age mutation's activeUser: __typename, then the userAge fragment read again from the start
 * of the same (buffered) object.
 */
object TypedPayloadAdapter2 : Adapter<ActiveUser> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveUser {
        var typename: String? = null
        // The loop reads the whole object, skipping every name except __typename, until selectName
        // returns -1.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Moves the reader back to the first field so UserAgeAdapter sees every field, including
        // the ones the loop skipped.
        reader.rewind()
        val userAge = UserAgeAdapter.fromJson(reader, customScalarAdapters)
        // The typename is checked only after the fragment read, so a missing __typename throws
        // after the object has been read twice.
        return ActiveUser(typename ?: missingField(reader, "__typename"), userAge)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveUser) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        UserAgeAdapter.toJson(writer, customScalarAdapters, value.userAge)
    }
}
