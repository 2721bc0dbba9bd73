/*
 * Converts the activeUser of UserHasPremiumQuery, which holds an id string and a required payment
 * object that BrilliantPremiumAdapter decodes without buffering.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.UserHasPremiumQuery.ActiveUser as UserHasPremiumActiveUser
import app.graphql.queries.UserHasPremiumQuery.Payment as UserHasPremiumPayment

object PaymentInfoAdapter: Adapter<UserHasPremiumActiveUser> {
  /**
   * The order of RESPONSE_FIELDS sets the indexes that the when branches below match on, so
   * reordering it would swap which adapter reads which field.
   */
  val RESPONSE_FIELDS = listOf("id", "payment")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserHasPremiumActiveUser {
    var id: String? = null
    var payment: UserHasPremiumPayment? = null
    while (true) {
      // Fields may arrive in any order: index 0 fills id, index 1 fills payment, and any other
      // result ends the loop; a field that appears twice keeps its last value.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> payment = ObjectAdapter(BrilliantPremiumAdapter, false).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required; either one missing goes to missingField.
    return UserHasPremiumActiveUser(
        id = id ?: missingField(reader, "id"),
        payment = payment ?: missingField(reader, "payment"),
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UserHasPremiumActiveUser) {
    // Fields are written in the fixed order id then payment, the same order as RESPONSE_FIELDS.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("payment")
    ObjectAdapter(BrilliantPremiumAdapter, false).toJson(writer, customScalarAdapters, value.payment)
  }
}
