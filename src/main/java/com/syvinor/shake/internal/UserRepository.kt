package com.syvinor.shake.internal

/** The registered user, kept in the SDK's database and synced with the server. */
internal interface UserRepository {
    fun getUser(): User?
}
