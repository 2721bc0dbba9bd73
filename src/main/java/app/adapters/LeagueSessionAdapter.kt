/*
 * Reads and writes the leagues object of the content end-state query as its __typename plus the
 * fields that LeagueStateAdapter parses from that same JSON object. fromJson needs a reader that
 * can rewind, which SessionLeaguesAdapter2 provides by wrapping this adapter in obj(true).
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
import app.api.adapters.LeagueStateAdapter
import app.graphql.queries.ContentEndstateQuery

object LeagueSessionAdapter : Adapter<ContentEndstateQuery.Leagues> {
	val RESPONSE_NAMES = listOf("__typename")

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: ContentEndstateQuery.Leagues,
	) {
		var __typename = value.__typename
		var leagueState = value.leagues

		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, __typename)

		// No key is written first, so the fragment's fields go straight into the same object after
		// __typename.
		LeagueStateAdapter.toJson(writer, customScalarAdapters, leagueState)
	}

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters,
	): ContentEndstateQuery.Leagues {
		var __typename: String? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// Rewinding to the start of the object lets LeagueStateAdapter see the whole object again,
		// not just what follows __typename.
		reader.rewind()
		val onLeagueState = LeagueStateAdapter.fromJson(reader, customScalarAdapters)

		// __typename is checked only after the fragment has been read, so LeagueStateAdapter runs
		// even when the typename is missing.
		if (__typename == null) {
			missingField(reader, "__typename")
		}

		return ContentEndstateQuery.Leagues(
			__typename = __typename,
			leagues = onLeagueState,
		)
	}
}
