package app.api.adapters

import app.learn.model.SocialAuthProvider

object AuthSettingsAdapter : Adapter<ActiveUser.AuthSettings> {
  /**
   * Indexes into this list are what selectName returns, so the when branches below depend on this
   * order.
   */
  val RESPONSE_NAMES = listOf(
    "allowNew",
    "connectUrl",
    "loginUrl",
    "name",
    "provider",
    "signupUrl"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveUser.AuthSettings {
    var allowNew: Boolean? = null
    var connectUrl: String? = null
    var loginUrl: String? = null
    var name: String? = null
    var provider: SocialAuthProvider? = null
    var signupUrl: String? = null
    while(true) {
      // Unlisted names and the end of the object both leave the loop.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> allowNew = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> connectUrl = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> loginUrl = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> {
            // A null here throws rather than reaching the UNKNOWN__ fallback.
            val __provider = reader.nextString()!!
        // Unrecognised raw values fall back to UNKNOWN__
        provider = SocialAuthProvider.entries.firstOrNull {
            it.rawValue == __provider
        } ?:
            SocialAuthProvider.UNKNOWN__
      }

        5 -> signupUrl = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is required; the first absent one stops parsing via missingField.
    return ActiveUser.AuthSettings(
      allowNew ?: missingField(reader, "allowNew"),
      connectUrl ?: missingField(reader, "connectUrl"),
      loginUrl ?: missingField(reader, "loginUrl"),
      name ?: missingField(reader, "name"),
      provider ?: missingField(reader, "provider"),
      signupUrl ?: missingField(reader, "signupUrl")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveUser.AuthSettings) {
    writer.name("allowNew")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.allowNew)

    writer.name("connectUrl")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.connectUrl)

    writer.name("loginUrl")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.loginUrl)

    writer.name("name")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("provider")
    // Writes the enum's raw value directly, so UNKNOWN__ is written back as its own raw value.
    writer.value(value.provider.rawValue)

    writer.name("signupUrl")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.signupUrl)
  }
}
