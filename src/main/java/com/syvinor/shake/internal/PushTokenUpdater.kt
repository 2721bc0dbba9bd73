/*
 * Saves a new push token to chatStore and forces a user sync when it differs from the stored one.
 * The work runs asynchronously in the use case's scope.
 */
package com.syvinor.shake.internal

import kotlinx.coroutines.launch

internal class PushTokenUpdater(
    private val shakePrefs: ServiceContainer, private val syncUserUseCase: UserSyncUseCase
) : UseCase<PushTokenUpdater.Params?, Unit>() {


    fun invoke(params: Params?) {
        logDebug("Setting Firebase token.")
        scope().launch {
            val firebaseToken = params?.token

            // An equal token, including null against a null store, skips both the write and the
            // sync.
            if (firebaseToken == shakePrefs.chatStore.value) logDebug("Firebase token already exists. Skip update.")
            else {
                val chatStore = shakePrefs.chatStore
                chatStore.value = firebaseToken
                val syncParams = UserSyncUseCase.SyncParams(forceSync = true)
                syncUserUseCase.sync(syncParams)
            }
        }
    }

    data class Params(
        val token: String?,
    )
}
