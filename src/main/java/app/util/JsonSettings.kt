/*
 * Holds a reusable Json builder setting that ignores unknown keys.
 */
package app.util

import kotlinx.serialization.json.JsonBuilder

val JsonSettings: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}
