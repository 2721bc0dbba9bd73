/*
 * Converts the activeUser object of the password-update mutation, whose only selected field is
 * accountSettings, handled by TypenameFragmentAdapter in buffered form (obj(true)) and wrapped in
 * nullable(). No field here is required: an absent key and a JSON null both leave accountSettings
 * null.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import app.graphql.queries.UpdatePasswordMutation.AccountSettings
import app.graphql.queries.UpdatePasswordMutation.ActiveUser

object AccountSettingsAdapter : Adapter<ActiveUser> {
  val fieldNames = listOf("accountSettings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveUser {
    var accountSettings: AccountSettings? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> accountSettings = TypenameFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActiveUser(accountSettings)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActiveUser,
  ) {
    writer.name("accountSettings")
    // The same nullable, buffered wrapper as in fromJson, so a null accountSettings is written as
    // JSON null.
    TypenameFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.accountSettings)
  }
}
