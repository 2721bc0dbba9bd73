/*
 * Converts the account settings JSON object to and from ActiveUser.AccountSettings. fromJson reads
 * the three keys in any order: reason options are walked one element at a time with ReasonAdapter,
 * email addresses go through a nullable ListAdapter of EmailAdapter, and the flag goes through
 * BooleanAdapter. toJson mirrors this with the keys in a fixed order, and its caller supplies the
 * enclosing object.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.ListAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable

object AccountSettingsAdapter : Adapter<ActiveUser.AccountSettings> {
    private val responseNames = listOf(
        "deactivationReasonOptions",
        "emailAddresses",
        "hasPasswordSet",
    )

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveUser.AccountSettings {
        var deactivationReasonOptions: ArrayList<ActiveUser.DeactivationReasonOption>? = null
        var emailAddresses: List<ActiveUser.EmailAddress>? = null
        var hasPasswordSet: Boolean? = null
        while (true) {
            when (jsonReader.selectName(responseNames)) {
                // The array is read by hand into a fresh ArrayList to match the field type; with
                // no nullable wrapper the value must be a JSON array, and an empty array yields an
                // empty list that still counts as present.
                0 -> {
                    deactivationReasonOptions = arrayListOf()
                    jsonReader.beginArray()
                    while(jsonReader.hasNext()) {
                        val element = ReasonAdapter.obj().fromJson(jsonReader, customScalarAdapters)
                        deactivationReasonOptions.add(element)
                    }
                    jsonReader.endArray()
                }
                // Unlike the other two keys, emailAddresses may be absent or null; it then stays
                // null and reaches the result without any missingField check.
                1 -> emailAddresses = ListAdapter(EmailAdapter.obj()).nullable().fromJson(jsonReader, customScalarAdapters)
                2 -> hasPasswordSet = BooleanAdapter.fromJson(jsonReader, customScalarAdapters)
                else -> break
            }
        }

        return ActiveUser.AccountSettings(
            deactivationReasonOptions = deactivationReasonOptions ?: missingField(jsonReader, "deactivationReasonOptions"),
            emailAddresses = emailAddresses,
            hasPasswordSet = hasPasswordSet ?: missingField(jsonReader, "hasPasswordSet"),
        )
    }

    override fun toJson(
        jsonWriter: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActiveUser.AccountSettings,
    ) {
        jsonWriter.name("deactivationReasonOptions")

        // Each option becomes its own object inside the array, in list order, so decoding the
        // output gives back the same sequence.
        jsonWriter.beginArray()
        value.deactivationReasonOptions.forEach {
            ReasonAdapter.obj().toJson(jsonWriter, customScalarAdapters, it)
        }
        jsonWriter.endArray()

        jsonWriter.name("emailAddresses")
        ListAdapter(EmailAdapter.obj()).nullable().toJson(jsonWriter, customScalarAdapters, value.emailAddresses)

        jsonWriter.name("hasPasswordSet")
        BooleanAdapter.toJson(jsonWriter, customScalarAdapters, value.hasPasswordSet)
    }
}
