/*
 * Handles the fields of the ChangePasswordPayload branch, which is one required activeUser object
 * read and written through AccountSettingsAdapter. ChangePasswordPayloadAdapter calls it after
 * rewinding the reader, so fromJson reads keys of the enclosing object directly and opens no
 * object of its own.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.graphql.queries.UpdatePasswordMutation.ActiveUser
import app.graphql.queries.UpdatePasswordMutation.OnChangePasswordPayload

object ActiveUserPayloadAdapter : Adapter<OnChangePasswordPayload> {
  val fieldNames = listOf("activeUser")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnChangePasswordPayload {
    var activeUser: ActiveUser? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> activeUser = AccountSettingsAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent activeUser makes missingField throw, which stops the whole password-change result
    // from parsing.
    if (activeUser == null) {
      missingField(reader, "activeUser")
    }
    return OnChangePasswordPayload(activeUser)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnChangePasswordPayload,
  ) {
    writer.name("activeUser")
    AccountSettingsAdapter.obj(false).toJson(writer, customScalarAdapters, value.activeUser)
  }
}
