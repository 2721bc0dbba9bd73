package app.iam.ui

import android.view.View
import android.view.Window
import io.sentry.android.replay.I_2
import java.lang.reflect.Field

const val DEFAULT_VALUE = 0

// Reads the Window held by the root decor view through reflection; null when unavailable.
fun View.findWindow(): Window? {
    val viewRoot = rootView
    // The decor view check comes first, so other root views return null before the field is read.
    val decorViewClass = (I_2.a_5 as Lazy<*>).value as Class<*>?
    if (decorViewClass != null && decorViewClass.isInstance(viewRoot)) {
        val windowField = (I_2.b_5 as Lazy<*>).value as Field?
        if (windowField != null) {
            // The field is read from the root view instance, not from this view.
            return windowField.get(viewRoot) as Window
        }
    }
    return null
}
