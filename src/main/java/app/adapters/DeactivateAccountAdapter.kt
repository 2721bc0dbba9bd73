package app.adapters

import app.graphql.queries.DeactivateAccountMutation
import app.graphql.queries.DeactivateAccountMutation.AccountMutation
import app.graphql.queries.DeactivateAccountMutation.DeactivateAccount

object DeactivateAccountAdapter : Adapter<DeactivateAccountMutation.AccountMutation> {
    val keys = listOf("deactivateAccount")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): AccountMutation {
        var deactivateAccount: DeactivateAccount? = null
        while (true) {
            when (reader.selectName(keys)) {
                // Unlike most children here, this is not wrapped in nullable, so a JSON null
                // cannot be stored and the field is required.
                0 -> deactivateAccount = wrap(DeactivateAccountPayloadAdapter, true).read(reader, customScalarAdapters)
                else -> break
            }
        }
        // Fails the read if deactivateAccount never appeared in the object.
        if (deactivateAccount == null) Assertions.missingField(reader, "deactivateAccount")
        return AccountMutation(deactivateAccount)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountMutation) {
        writer.name("deactivateAccount")
        // Uses the same true flag as read so the written shape mirrors what was parsed.
        wrap(DeactivateAccountPayloadAdapter, true).write(writer, customScalarAdapters, value.deactivateAccount)
    }
}
