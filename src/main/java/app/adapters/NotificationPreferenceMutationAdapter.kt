/*
 * Reads and writes the accountMutation object, whose single required field,
 * updateNotificationPreference, is delegated to UpdatePreferenceResultAdapter.
 * AccountMutationAdapter5 calls this adapter for its accountMutation value, so this step sits
 * between the response root and the preference-update result. Both directions use obj(true), which
 * buffers the nested object so it can be read more than once.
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

object NotificationPreferenceMutationAdapter : Adapter<SetNotificationPreferenceMutation.AccountMutation> {
  val RESPONSE_NAMES: List<String> = listOf(
    "updateNotificationPreference",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SetNotificationPreferenceMutation.AccountMutation) {
    writer.name("updateNotificationPreference")
    // The nested result is written as its own JSON object under the name written above.
    UpdatePreferenceResultAdapter.obj(true).toJson(writer,
        customScalarAdapters,
        value.updateNotificationPreference)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SetNotificationPreferenceMutation.AccountMutation {
    var updateNotificationPreference: SetNotificationPreferenceMutation.UpdateNotificationPreference? =
        null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            updateNotificationPreference =
            UpdatePreferenceResultAdapter.obj(true).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so an absent updateNotificationPreference fails the whole parse rather
    // than producing a partial model.
    if (updateNotificationPreference == null) missingField(reader,
        "updateNotificationPreference")
    return SetNotificationPreferenceMutation.AccountMutation(
      updateNotificationPreference = updateNotificationPreference
    )
  }
}
