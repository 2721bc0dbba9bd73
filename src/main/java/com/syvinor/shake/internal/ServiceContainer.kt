package com.syvinor.shake.internal

import android.app.Application

/**
 * Every store is created eagerly from the same Application, so they all live as long as this
 * container does.
 */
internal class ServiceContainer(application: Application) {
    val shakePrefs: SettingsPrefs = SettingsPrefs(application)
    val sessionStore: ApiKeyStorage = ApiKeyStorage(application)
    val cacheStore: CacheStore = CacheStore(application)
    val chatStore: ChatStore = ChatStore(application)
    val accountStore: AccountStore = AccountStore(application)
}
