package app.adapters

import app.api.adapters.LeagueStateAdapter
import app.graphql.queries.ContentEndstateQuery

/**
 * Wraps the LeagueStateAdapter fragment, which reads the same object as __typename.
 */
object LeagueSessionAdapter : Adapter<ContentEndstateQuery.Leagues> {
	override val RESPONSE_NAMES = listOf("__typename")

	override fun ContentEndstateQuery.Leagues.write(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
	) {
		var __typename = typename
		var leagueState = leagues

		writer.name("__typename")
		AnyAdapter.write(writer, customScalarAdapters, __typename)

		// The fragment's fields are written into the same object after __typename, not under a
		// nested key.
		LeagueStateAdapter.run { LeagueStateAdapter.write(writer, customScalarAdapters, leagueState) }
	}

	override fun fromJson(
		reader: JsonReader2,
		customScalarAdapters: CustomScalarAdapters,
	): ContentEndstateQuery.Leagues {
		var __typename: String? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> __typename = AnyAdapter.read(reader, customScalarAdapters) as String
				else -> break
			}
		}

		// Rewinding lets LeagueStateAdapter read the object from its start, including keys already
		// consumed.
		reader.rewind()
		val onLeagueState = LeagueStateAdapter.run { LeagueStateAdapter.fromJson(reader, customScalarAdapters) }

		// Checked after the fragment read, so a missing __typename is reported only once the
		// fragment has been parsed.
		if (__typename == null) {
			missingField(reader, "__typename")
		}

		return ContentEndstateQuery.Leagues(
			typename = __typename,
			leagues = onLeagueState,
		)
	}
}
