/*
 * Converts the set-password mutation's top-level data object to and from Data by reading its one
 * required field, accountMutation. The value of that field goes through SetPasswordMutationAdapter
 * inside an unbuffered object wrapper, which opens and closes the nested JSON object around that
 * adapter's own keys.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.queries.SetPasswordMutation.AccountMutation
import app.graphql.queries.SetPasswordMutation.Data
import com.apollographql.apollo.api.missingField

object AccountMutationAdapter7 : Adapter<Data> {
    val RESPONSE_NAMES = listOf("accountMutation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var accountMutation: AccountMutation? = null

        // Each pass matches the next key against RESPONSE_NAMES, and any selectName result other
        // than 0 ends the loop. If accountMutation appears twice, the later value overwrites the
        // earlier one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Wrap gets false here, unlike the true passed for the payload fields. The object
                // adapter rejects a JSON null.
                0 -> accountMutation = SetPasswordMutationAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws, so Data is built only when the key was present. This is the case of
        // an object with no accountMutation key at all.
        if (accountMutation == null) missingField(reader, "accountMutation")
        return Data(
            accountMutation = accountMutation
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("accountMutation")
        // No braces are written here, so the caller must already have opened the enclosing data
        // object.
        SetPasswordMutationAdapter.obj(false).toJson(writer, customScalarAdapters, value.accountMutation)
    }
}
