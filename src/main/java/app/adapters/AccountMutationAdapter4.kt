/*
 * Reads and writes the top-level data of the account-deletion mutation, which holds one required
 * accountMutation object. fromJson passes that object to DeleteAccountAdapter wrapped by
 * obj(false), which opens and closes the nested JSON object around it, and toJson follows the same
 * path when writing.
 */
package app.adapters

import app.graphql.queries.DeleteAccountMutation.AccountMutation
import app.graphql.queries.DeleteAccountMutation.Data
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object AccountMutationAdapter4 : Adapter<Data> {
    val responseNames = listOf(
        "accountMutation",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var accountMutation: AccountMutation? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // Case 0 is the only entry in responseNames, and any other result from selectName
                // ends the loop.
                0 -> accountMutation = DeleteAccountAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If accountMutation never appeared, missingField throws, so no Data is built without it.
        return Data(
            accountMutation = accountMutation ?: missingField(reader, "accountMutation")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("accountMutation")
        DeleteAccountAdapter.obj(false).toJson(writer, customScalarAdapters, value.accountMutation)
    }
}
