/*
 * Converts the top-level data of the content end-state query, an optional session object and an
 * optional leagues object, between JSON and ContentEndstateQuery.Data. Unlike the other single-key
 * wrappers here, neither field is checked with missingField, so an absent key and a JSON null both
 * leave it null.
 */
package app.adapters

import app.graphql.queries.ContentEndstateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SessionLeaguesAdapter2 : Adapter<ContentEndstateQuery.Data> {
	val RESPONSE_NAMES = listOf("session", "leagues")

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: ContentEndstateQuery.Data,
	) {
		var session = value.session
		var leagues = value.leagues

		writer.name("session")
		ActiveUserAdapter7.obj(false).nullable()
			.toJson(writer, customScalarAdapters, session)

		writer.name("leagues")
		LeagueSessionAdapter.obj(true).nullable()
			.toJson(writer, customScalarAdapters, leagues)
	}

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters,
	): ContentEndstateQuery.Data {
		var session: ContentEndstateQuery.Session? = null
		var leagues: ContentEndstateQuery.Leagues? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> session =
					ActiveUserAdapter7.obj(false).nullable().fromJson(reader, customScalarAdapters)

				// obj(true) first copies the leagues object into memory, which is what lets
				// LeagueSessionAdapter call rewind on it; nullable() lets a JSON null through as
				// null.
				1 -> leagues =
					LeagueSessionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

				else -> break
			}
		}

		return ContentEndstateQuery.Data(session = session, leagues = leagues)
	}
}
