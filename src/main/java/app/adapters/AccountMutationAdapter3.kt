package app.adapters

import app.graphql.queries.DeactivateAccountMutation
import app.graphql.queries.DeactivateAccountMutation.AccountMutation
import app.graphql.queries.DeactivateAccountMutation.Data

object AccountMutationAdapter3 : Adapter<DeactivateAccountMutation.Data> {
    val keys = listOf("accountMutation")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Data {
        var accountMutation: AccountMutation? = null
        while (true) {
            when (reader.selectName(keys)) {
                // Not nullable: the mutation result must be present, and the missing-field check
                // below enforces it.
                0 -> accountMutation = wrap(DeactivateAccountAdapter, false).read(reader, customScalarAdapters)
                else -> break
            }
        }
        // Fails the whole response if accountMutation never appeared.
        if (accountMutation == null) Assertions.missingField(reader, "accountMutation")
        return Data(accountMutation)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("accountMutation")
        // The false flag matches read, keeping the nested object's wrapping symmetric.
        wrap(DeactivateAccountAdapter, false).write(writer, customScalarAdapters, value.accountMutation)
    }
}
