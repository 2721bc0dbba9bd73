/*
 * Reads and writes the top-level data of MarkStreakChargeEndstateSeenMutation, a required
 * updateUserActions object whose contents ErrorsAdapter2 handles.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import app.graphql.queries.MarkStreakChargeEndstateSeenMutation.Data
import app.graphql.queries.MarkStreakChargeEndstateSeenMutation.UpdateUserActions

object UpdateUserActionsAdapter2: Adapter<Data> {
  val RESPONSE_FIELDS = listOf("updateUserActions")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var updateUserActions: UpdateUserActions? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // obj(false) wraps ErrorsAdapter2 without buffering, and no nullable() is applied, so the
        // field is read as a non-null object.
        0 -> updateUserActions = ErrorsAdapter2.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "updateUserActions" is passed to missingField instead of being left null.
    return Data(
        updateUserActions = updateUserActions ?: missingField(reader, "updateUserActions"),
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    // toJson builds the same obj(false) wrapper, so the written shape matches what fromJson
    // expects.
    writer.name("updateUserActions")
    ErrorsAdapter2.obj(false).toJson(writer, customScalarAdapters, value.updateUserActions)
  }
}
