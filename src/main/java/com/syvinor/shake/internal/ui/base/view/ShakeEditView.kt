/*
 * Edit text that takes its text color, hint color and medium font from the theme loader. These are
 * applied at the end of each constructor, after the XML attributes are read, so they override the
 * layout.
 */
package com.syvinor.shake.internal.ui.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.syvinor.shake.internal.ShakeSdk

internal class ShakeEditView : AppCompatEditText {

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

        // Without a loader, the view keeps the colors and typeface from its layout or style.
        if (themeLoader != null) {
            setTextColor(themeLoader.textColor)
            setHintTextColor(themeLoader.secondaryTextColor)
            typeface = themeLoader.fontFamilyMedium
        }
    }
}
