package com.syvinor.shake.internal.data.api.models

import com.google.gson.annotations.Expose

/**
 * Body of POST app_user/{id}: the same fields as registration.
 */
class UpdateUserRequest(@Expose val endUserId: String?, @Expose val metadata: Map<String, String?>?, @Expose val token: String?)
