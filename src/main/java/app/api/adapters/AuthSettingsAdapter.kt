/*
 * Reads and writes the settings of one social login provider as ActiveUser.Provider. fromJson
 * matches keys by name, so they may arrive in any order, fills six nullable locals, and builds the
 * object only once every one is set; toJson emits the six fields in the order of RESPONSE_NAMES.
 * The provider field is the only one not handled by a library adapter: it is mapped to and from
 * SocialAuthProvider through rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.missingField
import app.learn.model.SocialAuthProvider

object AuthSettingsAdapter : Adapter<ActiveUser.Provider> {
  val RESPONSE_NAMES = listOf(
    "allowNew",
    "connectUrl",
    "loginUrl",
    "name",
    "provider",
    "signupUrl"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveUser.Provider {
    var allowNew: Boolean? = null
    var connectUrl: String? = null
    var loginUrl: String? = null
    var name: String? = null
    var provider: SocialAuthProvider? = null
    var signupUrl: String? = null
    while(true) {
      // selectName gives the key's index in RESPONSE_NAMES, for example 3 for "name"; any other
      // result leaves the loop, and a key seen twice keeps its last value.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> allowNew = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> connectUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> loginUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> {
            val __provider = reader.nextString()!!
        // Unrecognised raw values fall back to UNKNOWN__
        provider = SocialAuthProvider.entries.firstOrNull {
            it.rawValue == __provider
        } ?:
            SocialAuthProvider.UNKNOWN__
      }

        5 -> signupUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is required: if one never appeared, missingField throws rather than returning,
    // so no partly filled Provider is built.
    return ActiveUser.Provider(
      allowNew ?: missingField(reader, "allowNew"),
      connectUrl ?: missingField(reader, "connectUrl"),
      loginUrl ?: missingField(reader, "loginUrl"),
      name ?: missingField(reader, "name"),
      provider ?: missingField(reader, "provider"),
      signupUrl ?: missingField(reader, "signupUrl")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveUser.Provider) {
    writer.name("allowNew")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowNew)

    writer.name("connectUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.connectUrl)

    writer.name("loginUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.loginUrl)

    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("provider")
    // A value that fell back to UNKNOWN__ is written as UNKNOWN__'s rawValue, not as the string
    // first received.
    writer.value(value.provider.rawValue)

    writer.name("signupUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.signupUrl)
  }
}
