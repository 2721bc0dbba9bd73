package com.syvinor.shake.internal.data.api.models

import com.google.gson.annotations.Expose

/**
 * The server's user after an update.
 */
class UpdateUserResponse(@Expose var id: String? = null)
