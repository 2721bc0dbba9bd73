/*
 * Reads and writes the accountMutation object of the delete-account mutation, whose single
 * required field, deleteAccount, holds the result. DeleteAccountResultAdapter is wrapped by
 * obj(true) in both directions. That wrapper buffers the nested object, which lets the inner
 * adapter rewind and read it more than once.
 */
package app.adapters

import app.graphql.queries.DeleteAccountMutation.AccountMutation
import app.graphql.queries.DeleteAccountMutation.DeleteAccount
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object DeleteAccountAdapter : Adapter<AccountMutation> {
    val responseNames = listOf(
        "deleteAccount",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountMutation {
        var deleteAccount: DeleteAccount? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // Reading with obj(true) means the whole deleteAccount object is buffered before
                // its adapter runs.
                0 -> deleteAccount = DeleteAccountResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent deleteAccount key makes missingField throw.
        return AccountMutation(
            deleteAccount = deleteAccount ?: missingField(reader, "deleteAccount")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountMutation) {
        writer.name("deleteAccount")
        DeleteAccountResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.deleteAccount)
    }
}
