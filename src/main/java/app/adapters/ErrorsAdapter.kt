/*
 * Converts the updateUserActions result of MarkStreakAnimationSeenMutation, whose optional errors
 * field is a list of typename-only Error objects read by ErrorTypenameAdapter.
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

import app.graphql.queries.MarkStreakAnimationSeenMutation.Error
import app.graphql.queries.MarkStreakAnimationSeenMutation.UpdateUserActions

object ErrorsAdapter: Adapter<UpdateUserActions> {
  val RESPONSE_FIELDS = listOf("errors")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateUserActions {
    var errors: List<Error>? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // The list as a whole may be null, but its elements are read through a non-nullable object
        // adapter, so each entry must be an object.
        0 -> errors = ErrorTypenameAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UpdateUserActions(
        errors = errors,
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UpdateUserActions) {
    writer.name("errors")
    // On write each element also passes through nullable(), so the writer accepts the list of
    // non-null errors that the reader produced.
    ErrorTypenameAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.errors)
  }
}
