/*
 * Material card filled with the theme's secondaryBackgroundColor, the counterpart of
 * ShakePrimaryCardView. The color is applied at the end of each constructor, so it replaces the
 * layout's card color.
 */
package com.syvinor.shake.internal.ui.base.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import com.syvinor.shake.internal.ShakeSdk

internal class ShakeSecondaryCardView : MaterialCardView {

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

        // Without a loader, the card keeps the background its layout or style gave it.
        if (themeLoader != null) {
            setCardBackgroundColor(themeLoader.secondaryBackgroundColor)
        }
    }
}
