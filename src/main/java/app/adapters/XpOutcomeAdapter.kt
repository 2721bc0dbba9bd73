/*
 * Converts the XP outcome of the content end-state query, where __typename decides which variant
 * is filled: "ContentZeroXp" goes to ErrorAdapter and "ContentEarnedXp" to XpProgressAdapter.
 * fromJson reads the typename first and rewinds before handing the whole object to the matching
 * adapter, so it needs a reader that supports rewind. toJson writes the typename, then the fields
 * of each non-null variant into the same object without a key of their own.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.graphql.queries.ContentEndstateQuery

object XpOutcomeAdapter : Adapter<ContentEndstateQuery.ContentXp> {
	val RESPONSE_NAMES = listOf("__typename")

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: ContentEndstateQuery.ContentXp,
	) {
		var __typename = value.__typename
		var onContentZeroXp = value.onContentZeroXp
		var onContentEarnedXp = value.onContentEarnedXp

		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, __typename)

		onContentZeroXp?.let {
			ErrorAdapter.toJson(writer, customScalarAdapters, it)
		}

		onContentEarnedXp?.let {
			XpProgressAdapter.toJson(writer, customScalarAdapters, it)
		}
	}

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters,
	): ContentEndstateQuery.ContentXp {
		// With any other __typename both variants stay null and only the typename is kept.
		var onContentZeroXp: ContentEndstateQuery.OnContentZeroXp? = null
		var onContentEarnedXp: ContentEndstateQuery.OnContentEarnedXp? = null

		var __typename: String? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		if (__typename == null) {
			// A plain IllegalStateException is thrown here rather than going through missingField.
			throw IllegalStateException("__typename was not found")
		}

		// For example, "ContentEarnedXp" skips this branch and rewinds below, leaving
		// onContentZeroXp null while onContentEarnedXp gets the parsed fields.
		if (__typename == "ContentZeroXp") {
			reader.rewind()
			onContentZeroXp = ErrorAdapter.fromJson(reader, customScalarAdapters)
		}

		if (__typename == "ContentEarnedXp") {
			reader.rewind()
			onContentEarnedXp = XpProgressAdapter.fromJson(reader, customScalarAdapters)
		}

		return ContentEndstateQuery.ContentXp(
			__typename = __typename,
			onContentZeroXp = onContentZeroXp,
			onContentEarnedXp = onContentEarnedXp,
		)
	}
}
