/*
 * Reads the optional message field of the ContentZeroXp fragment for ContentXpAdapter, which
 * rewinds before calling it and writes the field itself.
 */
package app.adapters

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.queries.CombinedEndstateQuery

object XpMessageAdapter {
  val RESPONSE_NAMES: List<String> = listOf(
    "message",
  )

  fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CombinedEndstateQuery.OnContentZeroXp {
    var message: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no missingField check, so an absent or null message yields null.
    return CombinedEndstateQuery.OnContentZeroXp(
      message = message)
  }
}
