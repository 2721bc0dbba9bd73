/*
 * Converts SoundSettingsQuery's Data, whose session is optional, and hands the nested object to
 * EnableSoundEffectsAdapter.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.queries.SoundSettingsQuery.Data
import app.graphql.queries.SoundSettingsQuery.Session
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SessionAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf("session")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var session: Session? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) reads the object in streaming mode without buffering, and nullable()
                // turns a JSON null into a null session.
                0 -> session = EnableSoundEffectsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no missingField check here, so a session key that is absent or null both yield
        // Data(null).
        return Data(session,)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("session")
        EnableSoundEffectsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.session)

    }

}
