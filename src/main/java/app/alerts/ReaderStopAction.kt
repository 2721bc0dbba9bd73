/*
 * Callback that stops the reader's player when invoked.
 */
package app.alerts

import kotlin.Unit

class ReaderStopAction(private val vm: SettingsViewModel) : () -> Unit {
    override fun invoke() { vm.reader.player.stop() }
}
