package com.syvinor.shake.internal

import com.google.gson.GsonBuilder
import com.syvinor.shake.internal.domain.models.ActivityHistoryEvent

/** Size in bytes of an activity history event as it is sent (its JSON). */
internal object EventSizeCalculator {
    private val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    fun size(event: ActivityHistoryEvent): Int = gson.toJson(event).toByteArray().size
}
