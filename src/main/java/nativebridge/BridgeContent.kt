package nativebridge

import kotlinx.serialization.Serializable

/**
 * What the lesson page's "loaded" event tells of the content it shows (written from its callers:
 * NativeBridgeEventDispatcher, app.lesson2.SwitchedLambda, which reads the slug as the content's version).
 */
@Serializable
data class BridgeContent(
    val slug: String? = null,
)
