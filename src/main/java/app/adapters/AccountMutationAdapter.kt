/*
 * Converts the root data of the password-update mutation, whose one required field,
 * accountMutation, is read and written through ChangePasswordAdapter as an unbuffered nested
 * object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.graphql.queries.UpdatePasswordMutation.AccountMutation
import app.graphql.queries.UpdatePasswordMutation.Data

object AccountMutationAdapter : Adapter<Data> {
  val fieldNames = listOf("accountMutation")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var accountMutation: AccountMutation? = null
    while (true) {
      // selectName returns the index of a key found in fieldNames, skipping any other key, and -1
      // at the end of the object, which ends the loop.
      when (reader.selectName(fieldNames)) {
        0 -> accountMutation = ChangePasswordAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws and returns Nothing, so accountMutation is known to be non-null when
    // Data is built.
    if (accountMutation == null) {
      missingField(reader, "accountMutation")
    }
    return Data(accountMutation)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("accountMutation")
    ChangePasswordAdapter.obj(false).toJson(writer, customScalarAdapters, value.accountMutation)
  }
}
