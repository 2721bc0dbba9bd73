package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.UserHasPremiumQuery

/**
 * Adapter for the payment object with its one Boolean field, "hasBrilliantPremium".
 */
object BrilliantPremiumAdapter : Adapter<UserHasPremiumQuery.Payment> {
  val FIELD_NAMES: List<String> = listOf("hasBrilliantPremium")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserHasPremiumQuery.Payment {
    var hasBrilliantPremium: Boolean? = null

    // Index 0 is the only field read; any other result from reader.selectName ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> hasBrilliantPremium = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent flag goes to missingField, so no default of false is ever taken here.
    if (hasBrilliantPremium == null) {
      missingField(reader, "hasBrilliantPremium")
    }
    return UserHasPremiumQuery.Payment(
        hasBrilliantPremium
        )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserHasPremiumQuery.Payment,
  ) {
    writer.name("hasBrilliantPremium")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasBrilliantPremium)
  }
}
