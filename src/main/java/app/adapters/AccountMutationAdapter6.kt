/*
 * Turns the age mutation's root JSON into UpdateAgeMutation.Data and back through two nested
 * adapters. The outer adapter reads accountMutation with the private AccountMutation adapter, and
 * that adapter reads updateAge with UpdateAgePayloadAdapter. No state is kept between calls. At
 * each level a loop goes over the object's names, and missingField fails the read when a required
 * key never appeared. Writing mirrors reading: each key is named and its value goes to the same
 * adapter with the same buffering flag.
 */
package app.adapters

import app.graphql.queries.UpdateAgeMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Root data of the age mutation: accountMutation { updateAge }, both required; updateAge is
 * read buffered, as UpdateAgePayloadAdapter rewinds it.
 */
object AccountMutationAdapter6 : Adapter<UpdateAgeMutation.Data> {
    /**
     * The when branches handle only index 0 of each list. selectName skips names that are not
     * listed and returns -1 at the end of the object, which ends the loop.
     */
    private val RESPONSE_NAMES = listOf("accountMutation")
    private val UPDATE_AGE = listOf("updateAge")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAgeMutation.Data {
        var accountMutation: UpdateAgeMutation.AccountMutation? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> accountMutation = AccountMutation.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without accountMutation throws here. The elvis works because missingField
        // returns Nothing.
        return UpdateAgeMutation.Data(accountMutation ?: missingField(reader, "accountMutation"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAgeMutation.Data) {
        writer.name("accountMutation")
        AccountMutation.obj(false).toJson(writer, customScalarAdapters, value.accountMutation)
    }

    /**
     * This level reads its one name once and never rewinds, so its object is read unbuffered with
     * obj(false).
     */
    private object AccountMutation : Adapter<UpdateAgeMutation.AccountMutation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAgeMutation.AccountMutation {
            var updateAge: UpdateAgeMutation.UpdateAge? = null
            while (true) {
                when (reader.selectName(UPDATE_AGE)) {
                    0 -> updateAge = UpdateAgePayloadAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UpdateAgeMutation.AccountMutation(updateAge ?: missingField(reader, "updateAge"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAgeMutation.AccountMutation) {
            writer.name("updateAge")
            UpdateAgePayloadAdapter.obj(true).toJson(writer, customScalarAdapters, value.updateAge)
        }
    }
}
