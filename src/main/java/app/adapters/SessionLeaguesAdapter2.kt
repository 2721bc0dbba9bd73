package app.adapters

import app.graphql.queries.ContentEndstateQuery

/**
 * Both fields are nullable, so unlike the other root adapters, a missing key yields null rather
 * than an error.
 */
object SessionLeaguesAdapter : Adapter<ContentEndstateQuery.Data> {
	override val RESPONSE_NAMES = listOf("session", "leagues")

	override fun ContentEndstateQuery.Data.write(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
	) {
		var session = session
		var leagues = leagues

		writer.name("session")
		// Each nested adapter is wrapped in Adapters.nullable on both sides so a JSON null
		// round-trips.
		Adapters.nullable(Adapters.adapterOf(ActiveUserAdapter7, false))
			.write(writer, customScalarAdapters, session)

		writer.name("leagues")
		Adapters.nullable(Adapters.adapterOf(LeagueSessionAdapter, true))
			.write(writer, customScalarAdapters, leagues)
	}

	override fun fromJson(
		reader: JsonReader2,
		customScalarAdapters: CustomScalarAdapters,
	): ContentEndstateQuery.Data {
		var session: ContentEndstateQuery.Session? = null
		var leagues: ContentEndstateQuery.Leagues? = null

		// Keys may arrive in any order; selectName maps each to its index in RESPONSE_NAMES.
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> session =
					Adapters.nullable(Adapters.adapterOf(ActiveUserAdapter7, false)).fromJson(reader, customScalarAdapters)

				1 -> leagues =
					Adapters.nullable(Adapters.adapterOf(LeagueSessionAdapter, true)).fromJson(reader, customScalarAdapters)

				else -> break
			}
		}

		return ContentEndstateQuery.Data(session = session, leagues = leagues)
	}
}
