/*
 * Reads and writes the set-password mutation's accountMutation object, whose one required key,
 * setPassword, is handed to AccountPayloadAdapter.
 */
package app.adapters

import app.graphql.queries.SetPasswordMutation.AccountMutation
import app.graphql.queries.SetPasswordMutation.SetPassword
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Written from its caller (AccountMutationAdapter7): the set-password accountMutation, whose required
 * setPassword union is read by AccountPayloadAdapter from a buffered reader (it rewinds per branch).
 */
object SetPasswordMutationAdapter : Adapter<AccountMutation> {
    /**
     * selectName skips any other name and returns -1 at the end of the object, which ends the loop
     * below.
     */
    private val RESPONSE_NAMES = listOf("setPassword")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountMutation {
        var setPassword: SetPassword? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> setPassword = AccountPayloadAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An object without setPassword throws here. The elvis works because missingField returns
        // Nothing.
        return AccountMutation(setPassword = setPassword ?: missingField(reader, "setPassword"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountMutation) {
        writer.name("setPassword")
        // Uses the same obj(true) wrapper as reading, so setPassword is written as a nested object
        // under its key.
        AccountPayloadAdapter.obj(true).toJson(writer, customScalarAdapters, value.setPassword)
    }
}
