package com.syvinor.shake.internal.data.api.models

import com.google.gson.annotations.Expose

/**
 * Body of POST app_user: the app's user id, metadata and chat token.
 */
class RegisterUserRequest(@Expose val endUserId: String?, @Expose val metadata: Map<String, String?>?, @Expose val token: String?)
