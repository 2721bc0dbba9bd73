package config

import kotlinx.serialization.json.Json

object JsonConfig {
    /**
     * Shared format with the relaxed settings of SwitchFunction kind 0: unknown keys are ignored,
     * lenient parsing is used and bad values are coerced.
     */
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }
}
