/*
 * Reads and writes the session object of UserHasPremiumQuery, handing its single "activeUser"
 * object to PaymentInfoAdapter and using the same adapter chain in toJson. With no missingField
 * check, the session is still built when "activeUser" never appears.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.UserHasPremiumQuery

/**
 * Adapter for the premium query session; "activeUser" is wrapped in NullableAdapter.
 */
object ActiveUserHolderAdapter : Adapter<UserHasPremiumQuery.Session> {
  val FIELD_NAMES: List<String> = listOf("activeUser")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserHasPremiumQuery.Session {
    var activeUser: UserHasPremiumQuery.ActiveUser? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A new NullableAdapter and ObjectAdapter pair is built on each call. It is the same as
        // PaymentInfoAdapter.obj(false).nullable() used in other adapters here.
        0 -> activeUser = NullableAdapter(ObjectAdapter(PaymentInfoAdapter, false)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return UserHasPremiumQuery.Session(
        activeUser
        )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserHasPremiumQuery.Session,
  ) {
    writer.name("activeUser")
    // A null activeUser is written as JSON null by NullableAdapter rather than being skipped.
    NullableAdapter(ObjectAdapter(PaymentInfoAdapter, false)).toJson(writer, customScalarAdapters, value.activeUser)
  }
}
