package com.syvinor.shake.internal

import android.app.Activity

/** The activity a screenshot is taken of; null once it is finishing or gone. */
class ScreenState {
    var activity: Activity? = null
        get() = field?.takeUnless { it.isFinishing || it.isDestroyed }
}
