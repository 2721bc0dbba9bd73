/*
 * Converts the updateUserProperties result of the timezone mutation, made of a single required
 * boolean, success.
 */
package app.adapters

import app.graphql.queries.SetUserTimezoneMutation.UpdateUserProperties
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.missingField

object UpdatePropertiesResultAdapter : Adapter<UpdateUserProperties> {
  val fieldNames = listOf("success")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserProperties {
    var success: Boolean? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // BooleanAdapter reads a JSON true or false, and selectName skips any other key in the
        // object.
        0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A result with no success key throws through missingField, so a caller never gets a default
    // value. For {"success": false} the result is UpdateUserProperties(false).
    if (success == null) {
      missingField(reader, "success")
    }
    return UpdateUserProperties(success)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateUserProperties,
  ) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
