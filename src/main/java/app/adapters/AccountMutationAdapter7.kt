package app.adapters

import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.api.runtime.Adapter
import app.api.runtime.Adapters
import app.api.runtime.CustomScalarAdapters
import app.graphql.queries.SetPasswordMutation.AccountMutation
import app.graphql.queries.SetPasswordMutation.Data
import app.util.Assertions

/**
 * Root data adapter for the set-password mutation; accountMutation is required.
 */
object AccountMutationAdapter7 : Adapter<Data> {
    val RESPONSE_NAMES = listOf("accountMutation")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Data {
        var accountMutation: AccountMutation? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Wrap gets false here, unlike the true passed for the payload fields. The cast
                // rejects a JSON null.
                0 -> accountMutation = Adapters.wrap(SetPasswordMutationAdapter, false).fromJson(reader, customScalarAdapters) as AccountMutation
                else -> break
            }
        }
        // A response lacking the accountMutation key fails here through missingField.
        if (accountMutation == null) Assertions.missingField(reader, "accountMutation")
        return Data(
            accountMutation = accountMutation
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("accountMutation")
        Adapters.wrap(SetPasswordMutationAdapter, false).toJson(writer, customScalarAdapters, value.accountMutation)
    }
}
