/*
 * Provides one lazily built Json instance that ignores unknown keys.
 */
package app.util

import kotlinx.serialization.json.Json

object JsonHolder {
    val json by lazy { Json { ignoreUnknownKeys = true } }
}
