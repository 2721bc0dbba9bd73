/*
 * Callback that passes each Boolean it receives to the status object's setFlag.
 */
package app.alerts

import kotlin.Unit

private class FlagSetter(private val vm: SettingsViewModel) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        vm.status.setFlag(v)
    }
}
