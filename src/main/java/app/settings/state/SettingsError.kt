package app.settings.state

/** Why the settings could not load. */
enum class SettingsError {
    NO_NETWORK,
}
