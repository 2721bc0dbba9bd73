/*
 * Turns a purchase state into a navigation target, falling back to Idle.
 */
package org.jalmeza.android.ui.common

import navigation.Idle
import purchases.PurchaseState

fun PurchaseStateMapper(model: MainViewModel, ff: Boolean, state: PurchaseState): Any? = when {
    !ff -> Idle
    // Only with the flag set do these two states navigate, to the destination of the current home
    // state.
    state == PurchaseState.Complete || state == PurchaseState.StartLesson -> {
        val home = model.home.state.value
        home.destination()
    }
    else -> Idle
}
