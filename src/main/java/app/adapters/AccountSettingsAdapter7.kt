/*
 * Maps the set-password mutation's activeUser object to ActiveUser, whose single accountSettings
 * field is optional. The nested value is read and written through TypedPayloadFieldAdapter inside
 * a buffered object wrapper that is made nullable. As a result, both a JSON null and an absent key
 * end up as a null accountSettings.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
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
import app.graphql.queries.SetPasswordMutation.AccountSettings
import app.graphql.queries.SetPasswordMutation.ActiveUser

object AccountSettingsAdapter7 : Adapter<ActiveUser> {
    val RESPONSE_NAMES = listOf("accountSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveUser {
        var accountSettings: AccountSettings? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object before TypedPayloadFieldAdapter reads it,
                // which hands that adapter a reader it can rewind. nullable() turns an explicit
                // null into null instead of failing.
                0 -> accountSettings = TypedPayloadFieldAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no missingField check, so a missing key still produces an ActiveUser with null
        // settings.
        return ActiveUser(
            accountSettings = accountSettings
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveUser) {
        writer.name("accountSettings")
        TypedPayloadFieldAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.accountSettings)
    }
}
