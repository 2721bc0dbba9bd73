/*
 * Defines a GraphQL query with no variables that asks whether the active user has premium,
 * returning only the user id and payment.hasBrilliantPremium. SessionAdapter2 turns the response
 * into Data. Session and activeUser may be null, but once an ActiveUser exists, its id and payment
 * are non-null.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.adapters.SessionAdapter2

@Suppress("all")
class UserHasPremiumQuery : Query<UserHasPremiumQuery.Data> {
  override fun document(): String =
      "query UserHasPremium { session { activeUser { id payment { hasBrilliantPremium } } } }"

  override fun name(): String = "UserHasPremium"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun id(): String =
      "1d228246373039e320574c8cd3856470d3182b3118ee3043c8b152a6c4486aeb"

  /**
   * Empty because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean):
      Unit {
  }

  override fun adapter(): Adapter<Data> =
      SessionAdapter2.obj(false)

  /**
   * Instances carry no state, so any two compare equal and share the class-based hash.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == UserHasPremiumQuery::class

  override fun hashCode(): Int = UserHasPremiumQuery::class.hashCode()

  data class Data(
    val session: Session?,
  ) : Query.Data

  data class Session(
    val activeUser: ActiveUser?,
  )

  data class ActiveUser(
    val id: String,
    val payment: Payment,
  )

  data class Payment(
    val hasBrilliantPremium: Boolean,
  )
}
