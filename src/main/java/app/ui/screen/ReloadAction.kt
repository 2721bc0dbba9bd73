/*
 * A no-argument callback whose invocation only navigates one level up.
 */
package app.ui.screen

import app.navigation.Navigator

internal class ReloadAction(private val navigator: Navigator) : () -> Unit {

    override fun invoke() {
        navigator.navigateUp()
    }
}
