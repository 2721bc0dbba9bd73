/*
 * Converts the success payload variant of the UpdateViewedRuxMutation result, a single required
 * Boolean; UpdateRuxResultAdapter calls it after a rewind when the typename is
 * UpdateServedRuxViewedTsPayload.
 */
package app.adapters

import app.graphql.queries.UpdateViewedRuxMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object SuccessPayloadAdapter: Adapter<UpdateViewedRuxMutation.OnUpdateServedRuxViewedTsPayload> {
  val RESPONSE_FIELDS = listOf("success")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateViewedRuxMutation.OnUpdateServedRuxViewedTsPayload {
    var success: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // Index 0 is the only handled result; the loop exits on anything else, leaving success
        // null if the key never appeared.
        0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "success" is handed to missingField instead of defaulting to false.
    return UpdateViewedRuxMutation.OnUpdateServedRuxViewedTsPayload(
        success = success ?: missingField(reader, "success"),
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UpdateViewedRuxMutation.OnUpdateServedRuxViewedTsPayload) {
    writer.name("success")
    // Writes only the success field and no __typename; UpdateRuxResultAdapter writes the typename
    // before calling this.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
