/*
 * Maps the UpdatePasswordMutation AccountMutation object, which carries one required
 * changePassword field, between JSON and its model by delegating that field to
 * ChangePasswordPayloadAdapter. Both directions wrap the delegate with obj(true), so the nested
 * object goes through a buffered ObjectAdapter.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.UpdatePasswordMutation.AccountMutation
import app.graphql.queries.UpdatePasswordMutation.ChangePassword
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ChangePasswordAdapter : Adapter<AccountMutation> {
    val RESPONSE_NAMES = listOf(
        "changePassword"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountMutation {

        var changePassword: ChangePassword? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The buffered wrapper reads the whole nested object first, which lets the
                // delegate rewind the reader within it.
                0 -> changePassword =
                    ChangePasswordPayloadAdapter.obj(
                        true
                    )
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing changePassword key makes missingField throw, so a returned AccountMutation
        // always has the field set.
        return AccountMutation(
            changePassword = changePassword ?: missingField(reader, "changePassword")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AccountMutation
    ) {
        writer.name("changePassword")
        ChangePasswordPayloadAdapter.obj(
            true
        )
            .toJson(writer, customScalarAdapters, value.changePassword)
    }
}
