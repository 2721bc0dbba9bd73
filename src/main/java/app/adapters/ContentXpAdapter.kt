/*
 * Reads and writes the content-XP object, whose shape depends on __typename. A ContentZeroXp
 * carries an optional message, and a SimplifiedContentEarnedXp carries fields handled by
 * XpSummaryAdapter. fromJson reads __typename first, then for each inline fragment checks whether
 * the typename matches; on a match it rewinds and reads that fragment's fields from the same
 * object, and otherwise leaves the fragment null. toJson writes __typename and then the fields of
 * each non-null fragment, all into one object.
 */
package app.adapters

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.CombinedEndstateQuery

object ContentXpAdapter : Adapter<CombinedEndstateQuery.CombinedContentXp> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CombinedEndstateQuery.CombinedContentXp) {
    writer.name("__typename")
    AnyAdapter.toJson(writer, customScalarAdapters, value.__typename)
    val onContentZeroXp = value.onContentZeroXp
     if (onContentZeroXp != null) {
      // This fragment's single field is written inline here because XpMessageAdapter has only a
      // reader.
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, onContentZeroXp.message)
    }
    val onSimplifiedContentEarnedXp = value.onSimplifiedContentEarnedXp
     if (onSimplifiedContentEarnedXp != null) {
      XpSummaryAdapter.writeTo(writer, customScalarAdapters, onSimplifiedContentEarnedXp)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CombinedEndstateQuery.CombinedContentXp {
    // Both values feed evaluate below, where each expression is a plain type condition, so only
    // the typename decides the result.
    val deferredFragmentIdentifiers = customScalarAdapters.deferredFragmentIdentifiers
    val falseVariables = customScalarAdapters.falseVariables
    var typename: String? = null
    var onContentZeroXp : CombinedEndstateQuery.OnContentZeroXp?
    var onSimplifiedContentEarnedXp : CombinedEndstateQuery.OnSimplifiedContentEarnedXp?

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = AnyAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // This throws IllegalStateException directly instead of calling missingField, and it does so
    // before any fragment is read.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }   
    // Read an inline fragment only when the typename matches it
    if(possibleTypes("ContentZeroXp").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      // Each fragment read starts again from the object's first field, so it does not depend on
      // where the __typename scan stopped.
      reader.rewind()
      onContentZeroXp = XpMessageAdapter.readFrom(reader, customScalarAdapters)
    } else {
      onContentZeroXp=null
    }
    if(possibleTypes("SimplifiedContentEarnedXp").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onSimplifiedContentEarnedXp = XpSummaryAdapter.readFrom(reader, customScalarAdapters)
    } else {
      onSimplifiedContentEarnedXp=null
    }  
    return CombinedEndstateQuery.CombinedContentXp(
      __typename = typename,
      onContentZeroXp = onContentZeroXp,
      onSimplifiedContentEarnedXp = onSimplifiedContentEarnedXp
    )
  }
}
