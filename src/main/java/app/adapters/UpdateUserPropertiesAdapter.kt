/*
 * Converts the root data of the timezone mutation, whose one required field, updateUserProperties,
 * is handled by UpdatePropertiesResultAdapter in unbuffered mode.
 */
package app.adapters

import app.graphql.queries.SetUserTimezoneMutation.Data
import app.graphql.queries.SetUserTimezoneMutation.UpdateUserProperties
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object UpdateUserPropertiesAdapter : Adapter<Data> {
  val fieldNames = listOf("updateUserProperties")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var updateUserProperties: UpdateUserProperties? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // obj(false) opens and closes the nested JSON object around the inner adapter, which reads
        // only the keys inside it.
        0 -> updateUserProperties = UpdatePropertiesResultAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without updateUserProperties throws through missingField. missingField returns
    // Nothing, which is why Data always receives a non-null value.
    if (updateUserProperties == null) {
      missingField(reader, "updateUserProperties")
    }
    return Data(updateUserProperties)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("updateUserProperties")
    UpdatePropertiesResultAdapter.obj(false).toJson(writer, customScalarAdapters, value.updateUserProperties)
  }
}
