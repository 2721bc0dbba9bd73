/*
 * Maps the top-level data of the personal-data-export query to PersonalDataExportQuery.Data, whose
 * only field is a nullable session. The session value is read and written through
 * ActiveUserAdapter3, which hands activeUser on to AccountSettingsAdapter4, so this adapter is the
 * outer end of that chain.
 */
package app.adapters

import app.graphql.queries.PersonalDataExportQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ActiveSessionAdapter : Adapter<PersonalDataExportQuery.Data> {
  val FIELD_NAMES = listOf("session")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalDataExportQuery.Data {
    var session: PersonalDataExportQuery.Session? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(false) wraps the nested session object, and nullable() turns a JSON null into a null
        // session.
        0 -> session = ActiveUserAdapter3.obj( false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PersonalDataExportQuery.Data(
      session = session
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalDataExportQuery.Data) {
    writer.name("session")
    ActiveUserAdapter3.obj( false).nullable().toJson(writer, customScalarAdapters, value.session)
  }
}
