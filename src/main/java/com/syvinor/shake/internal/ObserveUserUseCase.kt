package com.syvinor.shake.internal

/**
 * Passes the repository's stream of the user profile through unchanged; it may emit null.
 */
internal class ObserveUserUseCase(private val userRepository: UserRepository) :
    UseCase<Unit, sb.f_2<UserProfile?>>() {
    override fun invoke(params: Unit) = userRepository.observeUser()
}
