/*
 * Converts the accountSettings object of an active user in PersonalDataExportQuery between JSON
 * and its model, handing the nested object to PersonalDataExportAdapter2. fromJson loops over the
 * keys of the current object, and toJson writes the single key back; neither opens or closes the
 * enclosing JSON object, so the caller must already have done so.
 */
package app.adapters

import app.graphql.queries.PersonalDataExportQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object AccountSettingsAdapter4 : Adapter<PersonalDataExportQuery.ActiveUser> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PersonalDataExportQuery.ActiveUser {
        // Stays null when the key is absent or its value is JSON null, since this field has no
        // missingField check.
        var _accountSettings: PersonalDataExportQuery.AccountSettings? = null
        loop@ while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _accountSettings =
                        PersonalDataExportAdapter2.obj(false).nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break@loop
            }
        }
        return PersonalDataExportQuery.ActiveUser(
    accountSettings = _accountSettings
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PersonalDataExportQuery.ActiveUser,
    ) {
        writer.name("accountSettings")
        PersonalDataExportAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters,
                value.accountSettings)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "accountSettings"
    )
}
