package com.syvinor.shake.internal.data.api.models

import com.google.gson.annotations.Expose

/**
 * The server's user after registration.
 */
class RegisterUserResponse(@Expose var id: String? = null, @Expose var endUserId: String? = null, @Expose var metadata: HashMap<String, String?>? = null)
