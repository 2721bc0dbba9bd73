/*
 * Unwraps a connectivity state into its Boolean value without calling any suspending code.
 */
package org.jalmeza.android.ui.common

import connectivity.NetworkConnectivity

suspend fun SessionValueCoroutine(session: NetworkConnectivity.State): Boolean = session.value
