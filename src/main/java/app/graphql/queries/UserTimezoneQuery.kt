/*
 * Defines a GraphQL query with no variables that reads only the active user's timezone, which
 * SessionWrapperAdapter parses into Data. A null can arise at three levels, each of which leaves
 * the timezone unavailable: no session, no active user, or a user whose timezone is unset.
 */
package app.graphql.queries

import app.adapters.SessionWrapperAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

@Suppress("all")
class UserTimezoneQuery : Query<UserTimezoneQuery.Data> {
  override fun document(): String = "query UserTimezone { session { activeUser { timezone } } }"

  override fun name(): String = "UserTimezone"

  override fun id(): String =
      "03d9a659ea4154cd842b125b45d9f628e96865bdaeff6b6bcee0effe7a1371f8"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean):
      Unit {
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> =
      SessionWrapperAdapter.obj(false)

  /**
   * The class is stateless, so all instances are equal and hash the same.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == UserTimezoneQuery::class

  override fun hashCode(): Int = UserTimezoneQuery::class.hashCode()

  data class Data(
    val session: Session?,
  ) : Query.Data

  data class Session(
    val activeUser: ActiveUser?,
  )

  data class ActiveUser(
    val timezone: String?,
  )
}
