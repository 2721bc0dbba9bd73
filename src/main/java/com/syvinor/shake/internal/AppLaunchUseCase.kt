/*
 * Launches one coroutine on the inherited scope that fetches app data and then syncs the user
 * session, both in that order.
 */
package com.syvinor.shake.internal

import kotlinx.coroutines.launch

internal class AppLaunchUseCase(
    private val appRepository: AppRepository,
    private val userUseCaseExecutor: UserSessionManager
) : UseCase<Unit, Unit>() {

    fun execute() = execute(Unit)

    fun execute(params: Unit) {
        scope.launch {
            appRepository.fetch()

            userUseCaseExecutor.sync()
        }
    }
}
