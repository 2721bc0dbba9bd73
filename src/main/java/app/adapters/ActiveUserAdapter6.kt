/*
 * Reads and writes the OnSetPasswordPayload fragment, whose only field, activeUser, must be a
 * present, non-null object. AccountPayloadAdapter calls this adapter after rewinding, so the
 * reader starts again at the beginning of the setPassword object. The nested object goes to
 * AccountSettingsAdapter7 through an unbuffered object wrapper.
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
import app.graphql.queries.SetPasswordMutation.ActiveUser
import app.graphql.queries.SetPasswordMutation.OnSetPasswordPayload
import com.apollographql.apollo.api.missingField

object ActiveUserAdapter6 : Adapter<OnSetPasswordPayload> {
    val RESPONSE_NAMES = listOf("activeUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSetPasswordPayload {
        var activeUser: ActiveUser? = null

        // Only activeUser is listed, and any selectName result other than 0 ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The object adapter makes a JSON null fail; wrap gets false here, unlike the
                // true used for nested payload fields.
                0 -> activeUser = AccountSettingsAdapter7.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws when the key was absent, so a returned OnSetPasswordPayload always
        // carries an activeUser.
        if (activeUser == null) missingField(reader, "activeUser")
        return OnSetPasswordPayload(
            activeUser = activeUser
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnSetPasswordPayload) {
        writer.name("activeUser")
        // Writes the key into the enclosing object without opening it. AccountPayloadAdapter's
        // toJson has already written __typename into that same object.
        AccountSettingsAdapter7.obj(false).toJson(writer, customScalarAdapters, value.activeUser)
    }
}
