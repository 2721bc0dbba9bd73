package app.adapters

import app.api.Adapters
import app.api.CustomScalarAdapters
import app.api.internal.ListUtils
import app.api.json.JsonReader2
import app.graphql.queries.CombinedEndstateQuery

/**
 * Reads the content-zero-xp fragment; only reading is provided here.
 */
object XpMessageAdapter {
  val RESPONSE_NAMES: List<String> = ListUtils.listOf(
    "message",
  )

  fun readFrom(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      CombinedEndstateQuery.OnContentZeroXp {
    var message: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // message stays null when absent or null, since this reader has no missing-field check.
        0 -> message = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CombinedEndstateQuery.OnContentZeroXp(
      message = message)
  }
}
