/*
 * Turns the updateNotificationPreference result into an UpdateNotificationPreference that holds
 * its __typename. It also holds the payload with its required activeUser, but only when that type
 * is UpdateNotificationPreferencePayload. fromJson makes two passes over the same object: first
 * for __typename, then, after rewind, for activeUser, so the reader it gets has to support rewind.
 * toJson writes the same keys into an object its caller has already opened.
 */
package app.adapters

import app.graphql.queries.SetNotificationPreferenceMutation.ActiveUser
import app.graphql.queries.SetNotificationPreferenceMutation.OnUpdateNotificationPreferencePayload
import app.graphql.queries.SetNotificationPreferenceMutation.UpdateNotificationPreference
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

/**
 * Written from its caller (NotificationPreferenceMutationAdapter, which buffers it): the
 * updateNotificationPreference union; its UpdateNotificationPreferencePayload branch
 * (`activeUser { accountSettings ... }`) is read again from the object's start when __typename matches.
 */
object UpdatePreferenceResultAdapter : Adapter<UpdateNotificationPreference> {
    private val RESPONSE_NAMES = listOf("__typename")
    private val PAYLOAD_NAMES = listOf("activeUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationPreference {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (typename == null) missingField(reader, "__typename")
        var payload: OnUpdateNotificationPreferencePayload? = null
        // True only when the typename is the one possible type named here:
        // "UpdateNotificationPreferencePayload" goes on to read activeUser, while any other
        // typename leaves the payload null and the reader where the first loop stopped.
        if (possibleTypes("UpdateNotificationPreferencePayload").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // The first loop may have gone past activeUser before or after __typename, so the
            // reader goes back to the object's start to find it whatever the key order.
            reader.rewind()
            var activeUser: ActiveUser? = null
            while (true) {
                when (reader.selectName(PAYLOAD_NAMES)) {
                    // obj(false) hands the nested object to AccountSettingsFieldAdapter without a
                    // buffer, so that adapter reads it in one forward pass.
                    0 -> activeUser = AccountSettingsFieldAdapter.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            payload = OnUpdateNotificationPreferencePayload(activeUser ?: missingField(reader, "activeUser"))
        }
        return UpdateNotificationPreference(__typename = typename, onUpdateNotificationPreferencePayload = payload)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationPreference) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.onUpdateNotificationPreferencePayload?.let {
            writer.name("activeUser")
            AccountSettingsFieldAdapter.obj(false).toJson(writer, customScalarAdapters, it.activeUser)
        }
    }
}
