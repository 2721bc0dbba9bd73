package com.syvinor.shake.internal.domain.models

/** The app's user as registered with Shake (Shake.registerUser). */
data class User(
    val userId: String?,
    val endUserId: String?,
    val metadata: Map<String, String?>?,
    val isSynced: Boolean,
)
