/*
 * Text view that draws its text and links in the theme's accent text color and uses the medium
 * font. Each constructor runs applyTheme after the superclass has read XML attributes, so these
 * values replace the layout's color and font.
 */
package com.syvinor.shake.internal.ui.base.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import com.syvinor.shake.internal.ShakeSdk

internal class ShakeAccentTextView : MaterialTextView {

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

        // With no loader, the view keeps its layout or style values.
        if (themeLoader != null) {
            setTextColor(themeLoader.accentTextColor)
            setLinkTextColor(themeLoader.accentTextColor)
            typeface = themeLoader.fontFamilyMedium
        }
    }
}
