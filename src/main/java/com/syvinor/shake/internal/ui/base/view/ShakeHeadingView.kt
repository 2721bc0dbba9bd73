/*
 * Heading text view set to the theme's primary text color and bold font. Each constructor calls
 * applyTheme after the superclass has applied XML attributes, so the theme values win over layout
 * ones.
 */
package com.syvinor.shake.internal.ui.base.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import com.syvinor.shake.internal.ShakeSdk

internal class ShakeHeadingView : MaterialTextView {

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

        // With no loader, the layout and style values stay.
        if (themeLoader != null) {
            setTextColor(themeLoader.textColor)
            typeface = themeLoader.fontFamilyBold
        }
    }
}
