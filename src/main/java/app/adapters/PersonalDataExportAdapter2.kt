/*
 * Maps the accountSettings object of PersonalDataExportQuery to and from JSON; its only key, the
 * optional personalDataExport, is parsed by TypenameAdapter through obj(true).nullable(), so the
 * nested object may be absent or null.
 */
package app.adapters

import app.graphql.queries.PersonalDataExportQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object PersonalDataExportAdapter2 : Adapter<PersonalDataExportQuery.AccountSettings> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PersonalDataExportQuery.AccountSettings {
        var _personalDataExport: PersonalDataExportQuery.PersonalDataExport? = null
        loop@ while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // nullable sits outside obj, so a JSON null is caught before any object is opened
                // and TypenameAdapter is not called.
                0 -> _personalDataExport =
                        TypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Built even when no keys matched, giving AccountSettings with a null export.
        return PersonalDataExportQuery.AccountSettings(
    personalDataExport = _personalDataExport
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PersonalDataExportQuery.AccountSettings,
    ) {
        writer.name("personalDataExport")
        TypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
                value.personalDataExport)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "personalDataExport"
    )
}
