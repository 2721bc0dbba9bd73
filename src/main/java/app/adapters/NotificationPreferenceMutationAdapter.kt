package app.adapters

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.api.internal.Assertions
import app.api.internal.ListUtils
import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.graphql.queries.SetNotificationPreferenceMutation

/**
 * Adapter for the mutation wrapper holding one updateNotificationPreference field.
 */
object NotificationPreferenceMutationAdapter : Adapter<SetNotificationPreferenceMutation.AccountMutation> {
  val RESPONSE_NAMES: List<String> = ListUtils.listOf(
    "updateNotificationPreference",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SetNotificationPreferenceMutation.AccountMutation) {
    writer.name("updateNotificationPreference")
    // canBeNull = true lets an explicit JSON null through on write.
    Adapters.withNullable(UpdatePreferenceResultAdapter, canBeNull = true).toJson(writer,
        customScalarAdapters,
        value.updateNotificationPreference)
  }

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      SetNotificationPreferenceMutation.AccountMutation {
    var updateNotificationPreference: SetNotificationPreferenceMutation.UpdateNotificationPreference? =
        null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // An explicit null here reads back as null and is then caught by the missing-field check
        // below, the same as an absent key.
        0 ->
            updateNotificationPreference =
            Adapters.withNullable(UpdatePreferenceResultAdapter, canBeNull = true).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // missingField ends parsing when the field is absent or null, so the constructor below only
    // receives a value.
    if (updateNotificationPreference == null) Assertions.missingField(reader,
        "updateNotificationPreference")
    return SetNotificationPreferenceMutation.AccountMutation(
      updateNotificationPreference = updateNotificationPreference
    )
  }
}
