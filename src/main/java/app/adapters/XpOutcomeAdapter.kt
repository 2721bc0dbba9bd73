package app.adapters

import app.graphql.queries.ContentEndstateQuery

/**
 * Decodes a polymorphic result by reading __typename first, then rewinding so the matching
 * fragment adapter reads the same object again from the start.
 */
object XpOutcomeAdapter : Adapter<ContentEndstateQuery.ContentXp> {
	override val RESPONSE_NAMES = listOf("__typename")

	override fun ContentEndstateQuery.ContentXp.write(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
	) {
		var __typename = typename
		var onContentZeroXp = zeroXp
		var onContentEarnedXp = earnedXp

		writer.name("__typename")
		AnyAdapter.write(writer, customScalarAdapters, __typename)

		// At most one fragment is expected to be set; each one that is set writes its own fields
		// after __typename.
		onContentZeroXp?.let {
			with(ErrorAdapter) {
				writer.name("message"); StringAdapter.write(writer, customScalarAdapters, it.message)
			}
		}

		onContentEarnedXp?.let {
			with(XpProgressAdapter) {
				XpProgressAdapter.write(writer, customScalarAdapters, it)
			}
		}
	}

	override fun fromJson(
		reader: JsonReader2,
		customScalarAdapters: CustomScalarAdapters,
	): ContentEndstateQuery.ContentXp {
		var onContentZeroXp: ContentEndstateQuery.OnContentZeroXp? = null
		var onContentEarnedXp: ContentEndstateQuery.OnContentEarnedXp? = null

		var __typename: String? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> __typename = AnyAdapter.read(reader, customScalarAdapters) as String
				else -> break
			}
		}

		// Without __typename neither fragment can be chosen, so decoding stops here.
		if (__typename == null) {
			throw IllegalStateException("__typename was not found")
		}

		// The two checks are independent, so a type name matching neither leaves both fragments
		// null.
		if (__typename!!.matches("ContentZeroXp")) {
			onContentZeroXp = with(ErrorAdapter) {
				reader.rewind()
				ErrorAdapter.fromJson(reader, customScalarAdapters)
			}
		}

		if (__typename.matches("ContentEarnedXp")) {
			onContentEarnedXp = with(XpProgressAdapter) {
				reader.rewind()
				XpProgressAdapter.fromJson(reader, customScalarAdapters)
			}
		}

		return ContentEndstateQuery.ContentXp(
			typename = __typename,
			zeroXp = onContentZeroXp,
			earnedXp = onContentEarnedXp,
		)
	}
}
