/*
 * Callback object that tells the session manager to dismiss when invoked.
 */
package app.alerts

import app.session.SessionManager
import kotlin.Unit

class DismissAction(private val vm: SessionManager) : () -> Unit {
    override fun invoke() {
        vm.dismiss()
    }
}
