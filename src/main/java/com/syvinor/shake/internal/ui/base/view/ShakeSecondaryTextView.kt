/*
 * Text view for secondary text, with text and links in secondaryTextColor and the medium font.
 * These are applied after the XML attributes in every constructor, so the layout's colors are
 * replaced.
 */
package com.syvinor.shake.internal.ui.base.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import com.syvinor.shake.internal.ShakeSdk

internal class ShakeSecondaryTextView : MaterialTextView {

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
            setTextColor(themeLoader.secondaryTextColor)
            setLinkTextColor(themeLoader.secondaryTextColor)
            typeface = themeLoader.fontFamilyMedium
        }
    }
}
