package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose

/** A touch on a view: the view's class and the property (id, text, ...) that names it. */
class TouchEvent : ActivityHistoryEvent() {
    @Expose var className: String? = null
    @Expose var property: String? = null
    @Expose var propertyType: PropertyType = PropertyType.NONE
    @Expose var touchType: String? = null

    override fun getActivityHistoryEventType() = EventType.TOUCH

    enum class PropertyType { NONE, ID, CONTENT_DESCRIPTION, TEXT, HINT }
}
