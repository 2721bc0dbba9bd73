/*
 * Turns the JSON object holding a user's social accounts into ActiveUser.SocialAccounts and back.
 * fromJson scans the object's keys, reads the "accounts" array one element at a time with
 * AccountAdapter, and throws through missingField if the key never appears; toJson writes that one
 * key and its array.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.adapters.ListReader

object AccountsAdapter : Adapter<ActiveUser.SocialAccounts> {
  val RESPONSE_NAMES = listOf(
    "accounts"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveUser.SocialAccounts {
    var accounts: ArrayList<ActiveUser.Account>? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Each element is read as its own object until the array ends; a repeated "accounts" key
        // replaces the earlier list instead of adding to it.
        0 -> accounts = ListReader.readList<ActiveUser.Account>(reader).also { list ->
          val __item = AccountAdapter.obj(false)
          while (reader.hasNext()) list.add(__item.fromJson(reader, customScalarAdapters))
          reader.endArray()
        }

        else -> break
      }
    }
    return ActiveUser.SocialAccounts(
      accounts = accounts ?: missingField(reader, "accounts")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveUser.SocialAccounts) {
    writer.name("accounts")
    // The wrapped adapter is built once and reused for every account.
    val __item = AccountAdapter.obj(false)
    writer.beginArray()
    for (account in value.accounts) {
      __item.toJson(writer, customScalarAdapters, account)
    }
    writer.endArray()
  }
}
