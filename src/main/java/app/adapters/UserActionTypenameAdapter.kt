/*
 * Decodes and encodes one error entry of MarkStreakChargeEndstateSeenMutation, an object that
 * carries nothing but its __typename string.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import app.graphql.queries.MarkStreakChargeEndstateSeenMutation.Error

object UserActionTypenameAdapter: Adapter<Error> {
  val RESPONSE_FIELDS = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Error {
    var typename: String? = null
    while (true) {
      // Only index 0 is handled; any other selectName result exits the loop, and a repeated
      // __typename key keeps the last value read.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "__typename" is passed to missingField, so it is treated as required.
    return Error(
        typename = typename ?: missingField(reader, "__typename"),
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Error) {
    writer.name("__typename")
    // The typename is written back with StringAdapter, which expects the non-null String that the
    // read side guarantees.
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
  }
}
