/*
 * Describes a GraphQL query with no variables that fetches the signed-in user's profile through
 * session.activeUser, spreading the activeUser fragment, which in turn includes userAge. The query
 * text, name and id identify the operation, and adapter() hands response parsing to
 * SessionAdapter5, which builds Data, then Session, then ActiveUser. Both session and activeUser
 * are nullable, so callers must handle a response with no session or no signed-in user.
 */
package app.graphql.queries

import app.adapters.SessionAdapter5
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

@Suppress("all")
class ActiveUserQuery : Query<ActiveUserQuery.Data> {
  override fun document(): String =
      "query ActiveUser { session { activeUser { __typename ...activeUser } } }  fragment userAge on ActiveUser { age canUpdateAge }  fragment activeUser on ActiveUser { __typename id email firstName lastName ...userAge isStaff timezone countryName accountSettings { deactivationReasonOptions { message name requiresOtherExplanation } emailAddresses { email primary verified } hasPasswordSet } payment { hasBrilliantPremium } socialAccounts { accounts { id accountHandle providerDisplayName provider { allowNew connectUrl loginUrl name provider signupUrl } } } }"

  override fun name(): String = "ActiveUser"

  override fun id(): String =
      "476530839561e076af97844da55db8033cde546218bb04e890e15017b2cc8648"

  /**
   * Writes nothing, because the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean):
      Unit {
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> =
      SessionAdapter5.obj(false)

  /**
   * Any two instances are equal because the class carries no state, and hashCode below uses the
   * class so that equal instances share a hash.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == ActiveUserQuery::class

  override fun hashCode(): Int = ActiveUserQuery::class.hashCode()

  data class Data(
    val session: Session?,
  ) : Query.Data

  data class Session(
    val activeUser: ActiveUser?,
  )

  // Wraps the activeUser fragment, which shares this class's simple name.
  data class ActiveUser(
    val `__typename`: String,
    val activeUser: app.api.adapters.ActiveUser,
  )
}
