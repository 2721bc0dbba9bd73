/*
 * Logs the new offline flag, then copies it into the analytics store's data through updateData.
 */
package org.jalmeza.android.ui.common

import logging.Logger

suspend fun OfflineStateCoroutine(model: MainViewModel, offline: Boolean) {
    Logger.log("MainViewModel") { "offline $offline" }
    model.analyticsStore.updateData {
        it.copy(offline = offline)
    }
}
