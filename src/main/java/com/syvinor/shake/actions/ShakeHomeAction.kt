package com.syvinor.shake.actions

import android.graphics.drawable.Drawable

/**
 * One action of the report screen's home panel: its title, subtitle and icon, each as a resource
 * id or a literal value, and what a tap runs (the submit and chat actions have their own screens).
 */
open class ShakeHomeAction(
    var title: Int? = null,
    var subtitle: Int? = null,
    var icon: Int? = null,
    var handler: (() -> Unit)? = null,
) {
    var titleValue: String? = null
    var subtitleValue: String? = null
    var iconValue: Drawable? = null
}
