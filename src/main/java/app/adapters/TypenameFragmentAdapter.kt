/*
 * Maps the update-password mutation's accountSettings object to AccountSettings and back in two
 * passes. The first pass reads __typename; after a rewind, HasPasswordAdapter reads the object
 * again for hasPassword.
 */
package app.adapters

import app.api.adapters.HasPasswordAdapter
import app.graphql.queries.UpdatePasswordMutation.AccountSettings
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * The password mutation's accountSettings: __typename, then the hasPassword fragment read again
 * from the start of the same (buffered) object.
 */
object TypenameFragmentAdapter : Adapter<AccountSettings> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountSettings {
        var typename: String? = null
        // Names other than __typename are skipped. selectName returns -1 when the object has no
        // more names, which ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        // Reads from the object's first field again, so the fields the loop skipped reach the
        // fragment adapter.
        val hasPassword = HasPasswordAdapter.fromJson(reader, customScalarAdapters)
        // The typename is checked only after the fragment read. An object without __typename
        // throws through missingField.
        return AccountSettings(typename ?: missingField(reader, "__typename"), hasPassword)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountSettings) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Writes the fragment's fields straight into the current object after __typename, with no
        // key of their own.
        HasPasswordAdapter.toJson(writer, customScalarAdapters, value.hasPassword)
    }
}
