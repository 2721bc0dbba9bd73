/*
 * A state listener that ignores every state it is given.
 */
package app.ui.extensions

import androidx.compose.runtime.State

class IgnoreStateListener : (State<*>) -> Unit {
    override fun invoke(state: State<*>) = Unit
}
