/*
 * Holds the lenient JSON settings as a reusable builder action: unknown keys are skipped, unquoted
 * input is accepted, output is indented and defaults are written.
 */
package nativebridge

import kotlinx.serialization.json.JsonBuilder

internal val JsonConfig: (JsonBuilder) -> Unit = JsonConfigConnection

private object JsonConfigConnection : (JsonBuilder) -> Unit {
    override fun invoke(
        builder: JsonBuilder,
    ) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
        builder.prettyPrint = true
        builder.encodeDefaults = true
    }
}
