/*
 * Changes one notification preference and reads back the refreshed preference list. The three
 * constructor values become the $name, $type and $enabled variables. AccountMutationAdapter5
 * parses the reply into the nested Data classes. Those classes mirror the query's nesting down to
 * the NotificationPreferences fragment type.
 */
package app.graphql.queries

import app.adapters.AccountMutationAdapter5
import app.api.adapters.NotificationPreferences
import app.learn.model.NotificationType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

data class SetNotificationPreferenceMutation(
  val name: String,
  val type: NotificationType,
  val enabled: Boolean
) : Mutation<SetNotificationPreferenceMutation.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun id() = "ec4a3caeaa257067c1bf4800a61ebd2c2fbecfc97818d06ab95983b2afb29b9b"

  /**
   * The operation fixes eventSource to PREFERENCES and takes only the other three input fields
   * from variables. The notificationPreferences fragment is added after the operation text so that
   * the spread inside it can resolve.
   */
  override fun document() = "mutation SetNotificationPreference(\$name: String!, \$type: NotificationType!, \$enabled: Boolean!) { accountMutation { updateNotificationPreference(input: { enabled: \$enabled eventSource: PREFERENCES notificationType: \$type preferenceName: \$name } ) { __typename ... on UpdateNotificationPreferencePayload { activeUser { accountSettings { __typename ...notificationPreferences } } } } } }  fragment notificationPreferences on AccountSettings { notificationPreferences { preferences { emailEnabled name pushEnabled title } title } }"

  override fun name() = "SetNotificationPreference"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, this@SetNotificationPreferenceMutation.name)
    writer.name("type")
    // NotificationType goes to the writer as its rawValue string, not through an adapter, so the
    // server receives the enum's raw name.
    writer.value(this@SetNotificationPreferenceMutation.type.rawValue)
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, this@SetNotificationPreferenceMutation.enabled)
  }

  override fun adapter(): Adapter<Data> = AccountMutationAdapter5.obj(false)

  data class Data(
    val accountMutation: AccountMutation
  ) : Mutation.Data

  data class AccountMutation(
    val updateNotificationPreference: UpdateNotificationPreference
  )

  /**
   * onUpdateNotificationPreferencePayload is nullable because the document asks for activeUser
   * only under the UpdateNotificationPreferencePayload type condition. For any other __typename
   * there are no payload fields to fill it.
   */
  data class UpdateNotificationPreference(
    val __typename: String,
    val onUpdateNotificationPreferencePayload: OnUpdateNotificationPreferencePayload?
  )

  data class OnUpdateNotificationPreferencePayload(
    val activeUser: ActiveUser
  )

  data class ActiveUser(
    val accountSettings: AccountSettings?
  )

  data class AccountSettings(
    val __typename: String,
    val notificationPreferences: NotificationPreferences
  )
}
