package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose
import java.io.Serializable

/** A permission the app requests, and whether it is granted. */
class Permission(@Expose val name: String) : Serializable {
    @Expose var granted: Boolean = false

    val isGranted: Boolean
        get() = granted
}
