/*
 * Handles the accountMutation object of the deactivation mutation. Its required deactivateAccount
 * field is a polymorphic payload read by DeactivateAccountPayloadAdapter. The payload is buffered
 * when read so that adapter can rewind over it once for each fragment.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

import app.graphql.queries.DeactivateAccountMutation
import app.graphql.queries.DeactivateAccountMutation.AccountMutation
import app.graphql.queries.DeactivateAccountMutation.DeactivateAccount

object DeactivateAccountAdapter : Adapter<DeactivateAccountMutation.AccountMutation> {
    val keys = listOf("deactivateAccount")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountMutation {
        var deactivateAccount: DeactivateAccount? = null
        while (true) {
            when (reader.selectName(keys)) {
                // obj(true) is required here because DeactivateAccountPayloadAdapter calls
                // reader.rewind() to reparse the object for each matching fragment, which needs
                // the object already buffered.
                0 -> deactivateAccount = DeactivateAccountPayloadAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws, so an absent key stops parsing instead of building an
        // AccountMutation with a null payload.
        if (deactivateAccount == null) missingField(reader, "deactivateAccount")
        return AccountMutation(deactivateAccount)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountMutation) {
        writer.name("deactivateAccount")
        DeactivateAccountPayloadAdapter.obj(true).toJson(writer, customScalarAdapters, value.deactivateAccount)
    }
}
