/*
 * Converts the activeUser object of the personal data export mutation between JSON and ActiveUser,
 * handing its single accountSettings field to PersonalDataExportAdapter in both directions.
 */
package app.adapters

import app.graphql.queries.StartPersonalDataExportMutation.AccountSettings
import app.graphql.queries.StartPersonalDataExportMutation.ActiveUser
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object AccountSettingsAdapter2: Adapter<ActiveUser> {
  val RESPONSE_FIELDS = listOf("accountSettings")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActiveUser {
    var accountSettings: AccountSettings? = null
    while (true) {
      // Only index 0 is handled; any other result from selectName ends the loop, and
      // accountSettings stays null if the name never appeared.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> accountSettings = PersonalDataExportAdapter.obj(
            false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActiveUser(
        accountSettings = accountSettings,
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ActiveUser) {
    writer.name("accountSettings")
    // Writing goes through the same nullable wrapper, so a null accountSettings is written as a
    // JSON null rather than left out.
    PersonalDataExportAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.accountSettings)
  }
}
