/*
 * Reads and writes the root data of the account deactivation mutation. Its single required field,
 * accountMutation, is passed unbuffered to DeactivateAccountAdapter. Reading collects the field
 * and then checks that it is present; writing emits the name followed by the nested object.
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
import app.graphql.queries.DeactivateAccountMutation.Data

object AccountMutationAdapter3 : Adapter<DeactivateAccountMutation.Data> {
    val keys = listOf("accountMutation")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var accountMutation: AccountMutation? = null
        while (true) {
            when (reader.selectName(keys)) {
                // obj(false) wraps the nested adapter so that it reads the object's braces itself
                // without buffering the object first. The buffering that the payload's rewind
                // needs happens one level down, in DeactivateAccountAdapter.
                0 -> accountMutation = DeactivateAccountAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (accountMutation == null) missingField(reader, "accountMutation")
        return Data(accountMutation)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("accountMutation")
        DeactivateAccountAdapter.obj(false).toJson(writer, customScalarAdapters, value.accountMutation)
    }
}
