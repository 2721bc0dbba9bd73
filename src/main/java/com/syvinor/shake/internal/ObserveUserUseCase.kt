/*
 * Wraps the repository's user Flow as a use case; invoking it takes no input and returns
 * observeUser() directly.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.User
import kotlinx.coroutines.flow.Flow

internal class ObserveUserUseCase(private val userRepository: UserRepository) :
    UseCase<Unit, Flow<User>>() {
    operator fun invoke(params: Unit = Unit) = userRepository.observeUser()
}
