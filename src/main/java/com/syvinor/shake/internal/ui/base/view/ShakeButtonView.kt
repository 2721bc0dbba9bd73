/*
 * Material button styled from the theme loader with an accent background, corners from
 * borderRadius, accent text color and the bold font. Styling runs once, at the end of each
 * constructor, so a later theme change reaches only buttons created afterwards.
 */
package com.syvinor.shake.internal.ui.base.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.syvinor.shake.internal.ShakeSdk

internal class ShakeButtonView : MaterialButton {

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
            setBackgroundColor(themeLoader.accentColor)
            // borderRadius is a float in pixels and toInt truncates it, so 12.7f becomes a 12 px
            // radius.
            setCornerRadius(themeLoader.borderRadius.toInt())
            setTextColor(themeLoader.accentTextColor)
            typeface = themeLoader.fontFamilyBold
        }
    }
}
