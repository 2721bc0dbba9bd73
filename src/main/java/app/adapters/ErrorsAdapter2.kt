/*
 * Reads and writes UpdateUserActions for MarkStreakChargeEndstateSeenMutation, whose only field
 * "errors" is a nullable list of nullable objects parsed by UserActionTypenameAdapter. With no
 * missingField call, an absent key and a JSON null both yield a null list, and toJson writes that
 * null back.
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

import app.graphql.queries.MarkStreakChargeEndstateSeenMutation

/**
 * Adapter for "errors", a list of UserActionTypename items built with list() and then wrapped in
 * nullable().
 */
object ErrorsAdapter2 : Adapter<MarkStreakChargeEndstateSeenMutation.UpdateUserActions> {
  val FIELD_NAMES: List<String> = listOf("errors")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkStreakChargeEndstateSeenMutation.UpdateUserActions {
    var errors: List<MarkStreakChargeEndstateSeenMutation.Error?>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Reading the chain from the inside out: each element is an unbuffered object that may be
        // null, the elements are collected into a list, and the whole list may be null. For
        // example, [null, {…}] gives a two-item list whose first item is null.
        0 -> errors = UserActionTypenameAdapter.obj(false).nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return MarkStreakChargeEndstateSeenMutation.UpdateUserActions(
        errors
        )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MarkStreakChargeEndstateSeenMutation.UpdateUserActions,
  ) {
    writer.name("errors")
    UserActionTypenameAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.errors)
  }
}
