/*
 * Registers the app by calling the issue-tracking apps endpoint, and clears both
 * registration-pending flags in SettingsStore once that call succeeds.
 */
package com.syvinor.shake.internal

internal class AppRegistrar(private val shakeApi: ShakeApi) : AppRepository {

    override suspend fun fetch() {
        Logger2.logDebug("Registering app...")

        try {
            val response = shakeApi.fetchIssueTrackingApps().raw()

            // Only a 2xx status clears the pending flags. On other statuses or on an exception
            // they stay set, and the error is only logged, never rethrown.
            if (response.isSuccessful) {
                Logger2.logInfo("App registered successfully.")

                SettingsStore.setAppRegistrationPending(false)
                SettingsStore.setAppRegistrationRetryPending(false)
            } else {
                Logger2.logError("Failed to register app. HTTP ${response.code}: ${response.message}")
            }
        } catch (exception: Exception) {
            Logger2.logError("Failed to register app: ${exception.message}")
        }
    }
}
