/*
 * Turns the set-password answer's accountSettings object into AccountSettings and back. __typename
 * is read in one pass; then the reader is rewound and HasPasswordAdapter reads the same fields for
 * the hasPassword fragment.
 */
package app.adapters

import app.api.adapters.HasPasswordAdapter
import app.graphql.queries.SetPasswordMutation.AccountSettings
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Written from its caller (AccountSettingsAdapter7, which buffers it with obj(true)): the set-password
 * answer's accountSettings, its __typename and the hasPassword fragment read again from the same object.
 */
object TypedPayloadFieldAdapter : Adapter<AccountSettings> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountSettings {
        var typename: String? = null
        // selectName skips every name except __typename and returns -1 at the end of the object,
        // so this loop leaves the reader past the last field.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without this return to the first field, HasPasswordAdapter would start at the end of the
        // object.
        reader.rewind()
        val hasPassword = HasPasswordAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws here, after the fragment read. The elvis works because
        // missingField returns Nothing.
        return AccountSettings(__typename = typename ?: missingField(reader, "__typename"), hasPassword = hasPassword)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountSettings) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields follow __typename in the same object, with no key of their own.
        HasPasswordAdapter.toJson(writer, customScalarAdapters, value.hasPassword)
    }
}
