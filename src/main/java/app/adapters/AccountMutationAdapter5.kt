/*
 * Converts the notification-preference mutation's response data between JSON and its Kotlin model,
 * handling only the top-level field accountMutation. fromJson matches field names against
 * RESPONSE_NAMES and passes the matching value to NotificationPreferenceMutationAdapter. It fails
 * if the field never appears. toJson writes the same field through the same nested adapter, so
 * both directions stay symmetric.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.SetNotificationPreferenceMutation

object AccountMutationAdapter5 : Adapter<SetNotificationPreferenceMutation.Data> {
  /**
   * selectName matches field names against this list, and index 0 is the only case the when
   * handles.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "accountMutation",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SetNotificationPreferenceMutation.Data) {
    writer.name("accountMutation")
    // obj(false) reads and writes the nested object straight from the stream, without buffering it
    // first.
    NotificationPreferenceMutationAdapter.obj(false).toJson(writer,
        customScalarAdapters, value.accountMutation)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SetNotificationPreferenceMutation.Data {
    var accountMutation: SetNotificationPreferenceMutation.AccountMutation? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            accountMutation =
            NotificationPreferenceMutationAdapter.obj(false).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, which is why accountMutation can be passed as non-null below.
    if (accountMutation == null) missingField(reader, "accountMutation")
    return SetNotificationPreferenceMutation.Data(
      accountMutation = accountMutation
    )
  }
}
