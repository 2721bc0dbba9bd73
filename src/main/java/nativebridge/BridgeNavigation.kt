package nativebridge

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where the lesson page asks to go when it closes (written from its callers: NativeBridgeEventDispatcher's
 * "close" and "closeLesson", BridgeCloseCoroutine, BridgeActionHandler); the targets are the four that
 * app.state.ProviderFactory names for the close destination. No target only leaves the lesson.
 */
@Serializable
data class BridgeNavigation(
    @SerialName("target") val kind: Kind? = null,
) {
    @Serializable
    enum class Kind {
        @SerialName("courses") CourseDirectory,
        @SerialName("icp") Back,
        @SerialName("home") Home,
        @SerialName("paywall") Paywall,
    }
}
