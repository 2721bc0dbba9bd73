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
 * Adapter for the notification mutation's data root, which requires accountMutation.
 */
object AccountMutationAdapter5 : Adapter<SetNotificationPreferenceMutation.Data> {
  val RESPONSE_NAMES: List<String> = ListUtils.listOf(
    "accountMutation",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SetNotificationPreferenceMutation.Data) {
    writer.name("accountMutation")
    // canBeNull = false means a null accountMutation is not written as a JSON null.
    Adapters.withNullable(NotificationPreferenceMutationAdapter, canBeNull = false).toJson(writer,
        customScalarAdapters, value.accountMutation)
  }

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      SetNotificationPreferenceMutation.Data {
    var accountMutation: SetNotificationPreferenceMutation.AccountMutation? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Any name other than accountMutation ends the loop.
        0 ->
            accountMutation =
            Adapters.withNullable(NotificationPreferenceMutationAdapter, canBeNull = false).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The root cannot be built without accountMutation, so absence fails parsing.
    if (accountMutation == null) Assertions.missingField(reader, "accountMutation")
    return SetNotificationPreferenceMutation.Data(
      accountMutation = accountMutation
    )
  }
}
