package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * One filled field of the report form, e.g. the title the user wrote.
 */
class CustomField(
    @Expose var key: String?,
    @Expose var label: String?,
    @Expose var value: String?,
) : Serializable
