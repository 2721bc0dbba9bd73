/*
 * Handles the success variant of the viewed-XP mutation, an object with one required boolean named
 * ignore. ErrorUnionAdapter calls fromJson after rewinding once __typename is
 * UpdateViewedXPPayload. It calls toJson to place ignore next to __typename in the same object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.ViewedContentEndstateXpMutation

object IgnoreAdapter : Adapter<ViewedContentEndstateXpMutation.OnUpdateViewedXPPayload> {
  val FIELD_NAMES = listOf("ignore")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewedContentEndstateXpMutation.OnUpdateViewedXPPayload {
    var ignore: Boolean? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A repeated ignore key keeps the last value read, and a selectName result other than 0
        // ends the loop.
        0 -> ignore = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing ignore flag is passed to missingField with its key.
    return ViewedContentEndstateXpMutation.OnUpdateViewedXPPayload(
      ignore = ignore ?: missingField(reader, "ignore")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewedContentEndstateXpMutation.OnUpdateViewedXPPayload) {
    writer.name("ignore")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.ignore)
  }
}
