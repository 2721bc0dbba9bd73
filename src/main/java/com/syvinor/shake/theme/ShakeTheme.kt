package com.syvinor.shake.theme

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import com.syvinor.shake.R

/**
 * Colors, fonts and shapes of the SDK's screens. Each can be given as a resource id or as a value
 * (a color int, a font asset path, a size in pixels); a value set wins over the resource.
 */
class ShakeTheme {
    @ColorRes var textColor: Int = R.color.shake_sdk_primary_text_color
    var textColorValue: Int? = null
    @ColorRes var secondaryTextColor: Int = R.color.shake_sdk_secondary_text_color
    var secondaryTextColorValue: Int? = null
    @ColorRes var backgroundColor: Int = R.color.shake_sdk_primary_color
    var backgroundColorValue: Int? = null
    @ColorRes var secondaryBackgroundColor: Int = R.color.shake_sdk_secondary_color
    var secondaryBackgroundColorValue: Int? = null
    @ColorRes var accentColor: Int = R.color.shake_sdk_accent_color
    var accentColorValue: Int? = null
    @ColorRes var accentTextColor: Int = R.color.shake_sdk_accent_text_color
    var accentTextColorValue: Int? = null
    @ColorRes var outlineColor: Int = R.color.shake_sdk_outline_color
    var outlineColorValue: Int? = null
    @FontRes var fontFamilyBold: Int = R.font.shake_sdk_roobert_bold
    var fontFamilyBoldValue: String? = null
    @FontRes var fontFamilyMedium: Int = R.font.shake_sdk_roobert_medium
    var fontFamilyMediumValue: String? = null
    @DimenRes var elevation: Int = R.dimen.shake_sdk_card_elevation
    var elevationValue: Float? = null
    @DimenRes var borderRadius: Int = R.dimen.shake_sdk_border_radius
    var borderRadiusValue: Float? = null
}
