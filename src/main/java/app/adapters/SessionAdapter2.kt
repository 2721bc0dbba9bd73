/*
 * Handles the top-level data of UserHasPremiumQuery, which is a nullable session object decoded by
 * ActiveUserHolderAdapter.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import app.graphql.queries.UserHasPremiumQuery.Data as UserHasPremiumData
import app.graphql.queries.UserHasPremiumQuery.Session as UserHasPremiumSession

object SessionAdapter2: Adapter<UserHasPremiumData> {
  val RESPONSE_FIELDS = listOf("session")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserHasPremiumData {
    var session: UserHasPremiumSession? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // NullableAdapter turns a JSON null into a null session, and the session also stays null
        // when the key is absent, since nothing here requires it.
        0 -> session = NullableAdapter(ObjectAdapter(ActiveUserHolderAdapter,
            false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserHasPremiumData(
        session = session,
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UserHasPremiumData) {
    writer.name("session")
    // Writing mirrors the reader and emits null for a null session instead of dropping the key.
    NullableAdapter(ObjectAdapter(ActiveUserHolderAdapter, false)).toJson(writer, customScalarAdapters,
        value.session)
  }
}
