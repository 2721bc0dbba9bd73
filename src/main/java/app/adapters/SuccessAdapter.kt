/*
 * Converts SetViewedPrivacyBannerMutation's UpdateUserProperties, a single required success
 * boolean, to and from JSON; UpdateUserPropertiesAdapter2 nests it under updateUserProperties.
 */
package app.adapters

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
import app.graphql.queries.SetViewedPrivacyBannerMutation.UpdateUserProperties
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object SuccessAdapter : Adapter<UpdateUserProperties> {
    val RESPONSE_NAMES = listOf("success")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserProperties {
        var success: Boolean? = null

        // selectName returns 0 each time success is the next field, and any other result ends the
        // loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Either true or false passes this check; only a success that was never read is reported.
        if (success == null) {
            missingField(reader, "success")
        }

        return UpdateUserProperties(success!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateUserProperties,
    ) {
        // Only the name and value are written; the obj wrapper in UpdateUserPropertiesAdapter2
        // opens and closes the enclosing object.
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

}
