package app.adapters

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.api.internal.ListUtils
import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.graphql.queries.SetNotificationPreferenceMutation

/**
 * Adapter for the active user wrapper; accountSettings is optional.
 */
object AccountSettingsFieldAdapter : Adapter<SetNotificationPreferenceMutation.ActiveUser> {
  val RESPONSE_NAMES: List<String> = ListUtils.listOf(
    "accountSettings",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SetNotificationPreferenceMutation.ActiveUser) {
    writer.name("accountSettings")
    // The nullable wrapper writes JSON null itself, so AccountSettingsAdapter6 only gets a value.
    Adapters.nullable(Adapters.withNullable(AccountSettingsAdapter6, canBeNull = true)).toJson(writer,
        customScalarAdapters, value.accountSettings)
  }

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      SetNotificationPreferenceMutation.ActiveUser {
    var accountSettings: SetNotificationPreferenceMutation.AccountSettings? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // An absent accountSettings key leaves the field null, same as an explicit null.
        0 -> accountSettings =
            Adapters.nullable(Adapters.withNullable(AccountSettingsAdapter6,
            canBeNull = true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No missing-field check, so an empty object yields an ActiveUser with null settings.
    return SetNotificationPreferenceMutation.ActiveUser(
      accountSettings = accountSettings
    )
  }
}
