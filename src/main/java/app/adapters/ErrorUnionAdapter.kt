/*
 * Decodes the updateViewedXp result, a union of two API error types and a success payload. It
 * first reads __typename, then reads the same JSON object again with the adapter for the matching
 * type. Only the matching variant's field is filled and the others stay null, so callers tell the
 * cases apart by which field is non-null. toJson writes __typename and then the fields of each
 * non-null variant into the same flat object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes
import app.graphql.queries.ViewedContentEndstateXpMutation

/**
 * Reads the payload parts whose types match the `__typename` field.
 */
object ErrorUnionAdapter : Adapter<ViewedContentEndstateXpMutation.UpdateViewedXp> {
  val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewedContentEndstateXpMutation.UpdateViewedXp {
    // Both values come from the CustomScalarAdapters passed in and are only forwarded to each
    // evaluate call below.
    val deferredFragmentIdentifiers = customScalarAdapters.deferredFragmentIdentifiers
    val falseVariables = customScalarAdapters.falseVariables

    var __typename: String? = null
    var onAPIErrorInvalidInput: ViewedContentEndstateXpMutation.OnAPIErrorInvalidInput? = null
    var onAPIErrorObjectNotFound: ViewedContentEndstateXpMutation.OnAPIErrorObjectNotFound? = null
    var onUpdateViewedXPPayload: ViewedContentEndstateXpMutation.OnUpdateViewedXPPayload? = null

    // This first pass stores only __typename, and reading it can move past the object's other
    // keys, which is why each variant read below starts with a rewind.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An object without __typename fails here with IllegalStateException, before any variant is
    // tried.
    val typename = checkNotNull(__typename) { "__typename was not found" }

    if (possibleTypes("APIErrorInvalidInput").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      // reader.rewind() is called before each variant read so that variant adapter can read the same object's
      // fields.
      reader.rewind()

      onAPIErrorInvalidInput = FieldErrorAdapter.fromJson(reader, customScalarAdapters)
    }

    // For example, typename APIErrorObjectNotFound fails the first check, passes this one and
    // fails the last, so only onAPIErrorObjectNotFound is filled. An unknown typename leaves all
    // three null.
    if (possibleTypes("APIErrorObjectNotFound").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      reader.rewind()

      onAPIErrorObjectNotFound = ErrorMessageAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("UpdateViewedXPPayload").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      reader.rewind()

      onUpdateViewedXPPayload = IgnoreAdapter.fromJson(reader, customScalarAdapters)
    }

    return ViewedContentEndstateXpMutation.UpdateViewedXp(
      __typename = typename,
      onAPIErrorInvalidInput = onAPIErrorInvalidInput,
      onAPIErrorObjectNotFound = onAPIErrorObjectNotFound,
      onUpdateViewedXPPayload = onUpdateViewedXPPayload
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewedContentEndstateXpMutation.UpdateViewedXp) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    value.onAPIErrorInvalidInput?.let { FieldErrorAdapter.toJson(writer, customScalarAdapters, it) }

    value.onAPIErrorObjectNotFound?.let { ErrorMessageAdapter.toJson(writer, customScalarAdapters, it) }

    value.onUpdateViewedXPPayload?.let { IgnoreAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
