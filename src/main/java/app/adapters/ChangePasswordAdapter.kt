package app.adapters

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.UpdatePasswordMutation.AccountMutation
import app.graphql.queries.UpdatePasswordMutation.ChangePassword
import app.util.Assertions

/**
 * The change password payload is required and read with the flag set to true, the same setting
 * used when writing.
 */
object ChangePasswordAdapter : Adapter<AccountMutation> {
    val RESPONSE_NAMES = listOf(
        "changePassword"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountMutation {

        var changePassword: ChangePassword? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> changePassword =
                    Adapters.obj(
                        ChangePasswordPayloadAdapter,
                        true
                    )
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AccountMutation(
            changePassword = changePassword ?: Assertions.missingField(reader, "changePassword")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AccountMutation
    ) {
        writer.name("changePassword")
        Adapters.obj(
            ChangePasswordPayloadAdapter,
            true
        )
            .toJson(writer, customScalarAdapters, value.changePassword)
    }
}
