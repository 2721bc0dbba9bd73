package app.adapters

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.api.adapters.LeagueStateAdapter
import app.api.internal.Assertions
import app.api.internal.ListUtils
import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.graphql.queries.CombinedEndstateQuery

/**
 * Adapter for the leagues object, pairing __typename with the LeagueState fragment read from the
 * same object.
 */
object SessionAdapter6 : Adapter<CombinedEndstateQuery.Leagues> {
  val RESPONSE_NAMES: List<String> = ListUtils.listOf(
    "__typename",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CombinedEndstateQuery.Leagues) {
    writer.name("__typename")
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.typename)

    // The fragment is written with no key, merging its fields into this object.
    LeagueStateAdapter.write(writer, customScalarAdapters, value.leagues)
  }

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      CombinedEndstateQuery.Leagues {
    var typename: String? = null
    rootParsing@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break@rootParsing
      }
    }

    // Rewind to read the fragment fields from the same object
    reader.rewind()
    val varleagues = LeagueStateAdapter.read(reader, customScalarAdapters)
     

    // Failing here happens only after the fragment has consumed the object.
    if (typename == null) Assertions.missingField(reader, "__typename")
    return CombinedEndstateQuery.Leagues(
      typename = typename,
      leagues = varleagues
    )
  }
}
