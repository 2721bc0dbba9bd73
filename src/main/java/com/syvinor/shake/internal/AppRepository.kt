package com.syvinor.shake.internal

/** The app's registration with the server, fetched when the SDK starts. */
internal interface AppRepository {
    suspend fun fetch()
}
