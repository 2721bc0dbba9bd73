/*
 * Converts the session object of the personal-data-export query, which holds one nullable
 * activeUser, between JSON and PersonalDataExportQuery.Session. ActiveSessionAdapter calls it for
 * the session value, and it passes activeUser on to AccountSettingsAdapter4. Only the activeUser
 * key is read or written.
 */
package app.adapters

import app.graphql.queries.PersonalDataExportQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ActiveUserAdapter3 : Adapter<PersonalDataExportQuery.Session> {
  val FIELD_NAMES = listOf("activeUser")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalDataExportQuery.Session {
    var activeUser: PersonalDataExportQuery.ActiveUser? = null

    // Only index 0 stores a value, and any other selectName result ends the loop. If activeUser
    // never appears, the Session is built with null.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> activeUser = AccountSettingsAdapter4.obj( false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PersonalDataExportQuery.Session(
      activeUser = activeUser
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalDataExportQuery.Session) {
    writer.name("activeUser")
    AccountSettingsAdapter4.obj( false).nullable().toJson(writer, customScalarAdapters, value.activeUser)
  }
}
