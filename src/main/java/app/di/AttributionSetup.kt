package app.di

import kotlinx.coroutines.flow.first
import org.jalmeza.android.App

/**
 * Reads the Play install referrer into the analytics store until one read succeeds, which marks
 * hasPlayStoreAttribution in the app store; later starts skip it.
 */
suspend fun App.attributionSetup() {
    if (!appStore.data.first().adAttribution.hasPlayStoreAttribution) {
        sessionManager.storeUtmParamsFromPlayInstallReferrer(0)
    }
}
