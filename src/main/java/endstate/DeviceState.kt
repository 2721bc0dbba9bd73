/*
 * Maps the device states used by the push opt-in animation to their state names.
 */
package endstate

import app.rive.compose.AnimationOption

internal enum class DeviceState(private val stateName: String): AnimationOption {
    Phone2("Phone 2"),
    Idle("Idle"),
    ;
    override fun getName(): String {
        return stateName
    }
}
