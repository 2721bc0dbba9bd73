/*
 * Calls the model's deep-link handler with null, whatever user is passed in.
 */
package org.jalmeza.android.ui.common

import org.jalmeza.android.network.User

suspend fun UserRefreshCoroutine(model: MainViewModel, user: User) {
    model.handleDeepLink(null)
}
