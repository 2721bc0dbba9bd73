package app.adapters

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.api.internal.ListUtils
import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.graphql.queries.CombinedEndstateQuery

/**
 * Adapter for the endstate data root; session and leagues are both optional and stay null when
 * absent.
 */
object SessionLeaguesAdapter : Adapter<CombinedEndstateQuery.Data> {
  val RESPONSE_NAMES: List<String> = ListUtils.listOf(
    "session",
    "leagues",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CombinedEndstateQuery.Data) {
    writer.name("session")
    // The outer nullable wrapper writes JSON null for a missing session; the inner adapter never
    // sees null.
    Adapters.nullable(Adapters.withNullable(ActiveUserDataAdapter2, canBeNull = false)).toJson(writer,
        customScalarAdapters, value.session)
    writer.name("leagues")
    Adapters.nullable(Adapters.withNullable(SessionAdapter6, canBeNull = true)).toJson(writer,
        customScalarAdapters, value.leagues)
  }

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      CombinedEndstateQuery.Data {
    var session: CombinedEndstateQuery.Session? = null
    var leagues: CombinedEndstateQuery.Leagues? = null
    while (true) {
      // Fields may arrive in either order because each name is matched by its index in
      // RESPONSE_NAMES.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> session =
            Adapters.nullable(Adapters.withNullable(ActiveUserDataAdapter2,
            canBeNull = false)).fromJson(reader, customScalarAdapters)
        1 -> leagues =
            Adapters.nullable(Adapters.withNullable(SessionAdapter6,
            canBeNull = true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No missing-field check: a response without either key still yields a Data object.
    return CombinedEndstateQuery.Data(
      session = session,
      leagues = leagues
    )
  }
}
