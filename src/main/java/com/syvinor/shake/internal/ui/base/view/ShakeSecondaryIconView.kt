/*
 * Image view tinted with the theme's secondary text color as is. ShakeIconView, by contrast, first
 * passes that color through ColorAlphaHelper.withAlpha.
 */
package com.syvinor.shake.internal.ui.base.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.syvinor.shake.internal.ShakeSdk

internal class ShakeSecondaryIconView : AppCompatImageView {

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

        // The tint is set once per construction, so a later theme change needs a new view.
        if (themeLoader != null) {
            imageTintList = ColorStateList.valueOf(themeLoader.secondaryTextColor)
        }
    }
}
