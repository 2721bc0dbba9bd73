/*
 * Turns sound effects on or off for the session. The Boolean becomes $soundsEnabled, and
 * SessionMutationAdapter parses the reply. The only data that comes back is the "_" field inside
 * the UpdateSoundEffectsSettingPayload branch, kept as result.
 */
package app.graphql.queries

import app.adapters.SessionMutationAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

data class SetSoundsEnabledMutation(
  val soundsEnabled: Boolean
) : Mutation<SetSoundsEnabledMutation.Data> {
  override fun id() = "3f068cb96aed5338c5fa0ab5fc52b58b8417adf2af6741018ced6c822302cffe"

  /**
   * The payload selects only "_", so the reply carries no copy of the new setting.
   */
  override fun document() = "mutation SetSoundsEnabled(\$soundsEnabled: Boolean!) { sessionMutation { updateSoundEffectsSetting(input: { enableSoundEffects: \$soundsEnabled } ) { __typename ... on UpdateSoundEffectsSettingPayload { _ } } } }"

  override fun name() = "SetSoundsEnabled"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("soundsEnabled")
    // The key must equal the variable name declared in the document, soundsEnabled, not the
    // enableSoundEffects input field it feeds.
    BooleanAdapter.toJson(writer, customScalarAdapters, this@SetSoundsEnabledMutation.soundsEnabled)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun adapter(): Adapter<Data> = SessionMutationAdapter.obj(false)

  data class Data(
    val sessionMutation: SessionMutation
  ) : Mutation.Data

  data class SessionMutation(
    val updateSoundEffectsSetting: UpdateSoundEffectsSetting
  )

  /**
   * onUpdateSoundEffectsSettingPayload is nullable because "_" is requested only under the
   * UpdateSoundEffectsSettingPayload type condition. Any other __typename leaves nothing to put in
   * it.
   */
  data class UpdateSoundEffectsSetting(
    val __typename: String,
    val onUpdateSoundEffectsSettingPayload: OnUpdateSoundEffectsSettingPayload?
  )

  data class OnUpdateSoundEffectsSettingPayload(
    val result: Boolean
  ) {
    // The GraphQL field is named "_", which cannot be used as a Kotlin property name
    override fun toString() = "OnUpdateSoundEffectsSettingPayload(_=$result)"
  }
}
