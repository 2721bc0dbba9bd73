package com.syvinor.shake.internal.data.api.models

import com.google.gson.annotations.Expose

/** The user as the server stored it after an update. */
class UpdateUserResponse(
    @Expose var id: String? = null,
    @Expose var endUserId: String? = null,
    @Expose var metadata: HashMap<String, String?>? = null,
)
