/*
 * Plain view filled with the theme's secondary text color after that color passes through
 * ColorAlphaHelper.withAlpha. The fill is set once, when any of the constructors runs.
 */
package com.syvinor.shake.internal.ui.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.syvinor.shake.internal.ColorAlphaHelper
import com.syvinor.shake.internal.ShakeSdk

internal class ShakeSeparatorView : View {

    constructor(context: Context) : super(context) {
        applyTheme()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyTheme()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyTheme()
    }

    private fun applyTheme() {
        val themeLoader = ShakeSdk.themeLoader

        if (themeLoader != null) {
            // setBackgroundColor replaces any background drawable from the layout with a flat
            // color.
            setBackgroundColor(ColorAlphaHelper.withAlpha(themeLoader.secondaryTextColor))
        }
    }
}
