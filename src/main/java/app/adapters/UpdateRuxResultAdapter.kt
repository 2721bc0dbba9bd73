/*
 * Decodes the union returned by UpdateViewedRuxMutation. It reads __typename, then rewinds and
 * rereads the object with the adapter of each variant that matches. Two variants are API errors,
 * read by MessagePayloadAdapter and MessageResultAdapter, and the third is the success payload
 * read by SuccessPayloadAdapter. Writing emits the typename and merges the fields of each non-null
 * variant into the same object.
 */
package app.adapters

import app.graphql.queries.UpdateViewedRuxMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object UpdateRuxResultAdapter: Adapter<UpdateViewedRuxMutation.UpdateServedRuxViewedTs> {
  val RESPONSE_FIELDS = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateViewedRuxMutation.UpdateServedRuxViewedTs {
    // Both values come from customScalarAdapters and go to every evaluate call below, so all three
    // checks use the same variables.
    val deferredFragmentIdentifiers = customScalarAdapters.deferredFragmentIdentifiers
    val falseVariables = customScalarAdapters.falseVariables
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without __typename cannot be routed to a variant, so it fails with an
    // IllegalStateException.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    var onAPIErrorNoActiveUser: UpdateViewedRuxMutation.OnAPIErrorNoActiveUser? = null
    if (possibleTypes("APIErrorNoActiveUser").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      // Rewind so the fragment adapter reads the object again from its start.
      reader.rewind()
      onAPIErrorNoActiveUser = MessagePayloadAdapter.fromJson(reader, customScalarAdapters)
    }
    // Every branch rewinds with reader.rewind() before reading, since the previous branch may have
    // consumed the object.
    var onAPIErrorObjectNotFound: UpdateViewedRuxMutation.OnAPIErrorObjectNotFound? = null
    if (possibleTypes("APIErrorObjectNotFound").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onAPIErrorObjectNotFound = MessageResultAdapter.fromJson(reader, customScalarAdapters)
    }
    var onUpdateServedRuxViewedTsPayload: UpdateViewedRuxMutation.OnUpdateServedRuxViewedTsPayload? =
        null
    // For example, typename "UpdateServedRuxViewedTsPayload" makes only this check true, so the
    // result holds the success payload and both error fields stay null; an unlisted typename
    // leaves all three null.
    if (possibleTypes("UpdateServedRuxViewedTsPayload").evaluate(falseVariables, typename,
        deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onUpdateServedRuxViewedTsPayload = SuccessPayloadAdapter.fromJson(reader,
          customScalarAdapters)
    }
    return UpdateViewedRuxMutation.UpdateServedRuxViewedTs(
        __typename = typename,
        onAPIErrorNoActiveUser = onAPIErrorNoActiveUser,
        onAPIErrorObjectNotFound = onAPIErrorObjectNotFound,
        onUpdateServedRuxViewedTsPayload = onUpdateServedRuxViewedTsPayload,
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UpdateViewedRuxMutation.UpdateServedRuxViewedTs) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Each variant adapter writes its fields into the current object after __typename, so no extra
    // key wraps them.
    value.onAPIErrorNoActiveUser?.let { MessagePayloadAdapter.toJson(writer, customScalarAdapters,
        it) }
    value.onAPIErrorObjectNotFound?.let { MessageResultAdapter.toJson(writer, customScalarAdapters,
        it) }
    value.onUpdateServedRuxViewedTsPayload?.let { SuccessPayloadAdapter.toJson(writer,
        customScalarAdapters, it) }
  }
}
