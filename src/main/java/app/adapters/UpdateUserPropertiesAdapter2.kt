/*
 * Converts SetViewedPrivacyBannerMutation's Data to and from JSON. Its single required field,
 * updateUserProperties, is a nested object handled by SuccessAdapter. SuccessAdapter reads only
 * the success flag and never rewinds, so the unbuffered obj(false) wrapper is enough.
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
import app.graphql.queries.SetViewedPrivacyBannerMutation.Data
import app.graphql.queries.SetViewedPrivacyBannerMutation.UpdateUserProperties
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object UpdateUserPropertiesAdapter2 : Adapter<Data> {
    val RESPONSE_NAMES = listOf("updateUserProperties")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var updateUserProperties: UpdateUserProperties? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) opens the nested object, hands the reader to SuccessAdapter for its
                // fields, then closes the object.
                0 -> updateUserProperties =
                    SuccessAdapter.obj(false).fromJson(
                        reader,
                        customScalarAdapters
                    )
                else -> break
            }
        }

        // A response without updateUserProperties is reported by name through missingField.
        if (updateUserProperties == null) {
            missingField(reader, "updateUserProperties")
        }

        return Data(updateUserProperties!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data,
    ) {
        writer.name("updateUserProperties")
        // Writing uses the same wrapper, so obj(false) supplies the nested object's braces and
        // SuccessAdapter writes only success.
        SuccessAdapter.obj(false).toJson(
            writer,
            customScalarAdapters,
            value.updateUserProperties,
        )
    }

}
