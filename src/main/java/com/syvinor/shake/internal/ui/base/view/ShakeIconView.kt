/*
 * Image view tinted with the theme's secondary text color after that color passes through
 * ColorAlphaHelper.withAlpha. The tint is set once, when any of the constructors finishes.
 */
package com.syvinor.shake.internal.ui.base.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.syvinor.shake.internal.ColorAlphaHelper
import com.syvinor.shake.internal.ShakeSdk

internal class ShakeIconView : AppCompatImageView {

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
            // ColorStateList.valueOf gives one color for every state, so pressed and disabled
            // states get the same tint.
            imageTintList = ColorStateList.valueOf(ColorAlphaHelper.withAlpha(themeLoader.secondaryTextColor))
        }
    }
}
