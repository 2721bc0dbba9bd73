/*
 * Resolves the themed colors, fonts and dimensions for the SDK's custom views from the current
 * SettingsStore.theme. Each getter reads the theme afresh and tries the theme's explicit value
 * first, then the theme's resource id, then a bundled SDK default. Any exception on the way drops
 * to the default. Fonts given as asset paths go through getFontFromAssets, which keeps one
 * Typeface per path for the loader's lifetime. The custom views read these getters in their
 * constructors.
 */
package com.syvinor.shake.internal.shake.theme

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.graphics.Typeface
import androidx.annotation.Keep
import com.syvinor.shake.R
import com.syvinor.shake.internal.SettingsStore
import com.syvinor.shake.theme.ShakeTheme
import java.util.HashMap

@Keep
internal class ShakeThemeLoader(private val context: Context) {
    /**
     * Keyed by asset path. It is filled only on a successful load and never cleared, so a path
     * that loads is read from assets once, while a failing path is retried on every access.
     */
    private val fontCache: HashMap<String, Typeface> = HashMap()

    /**
     * Returns the cached Typeface, or creates and stores it. Typeface.createFromAsset throws on a
     * missing asset, and that exception reaches the calling getter's catch.
     */
    private fun getFontFromAssets(path: String): Typeface? {
        val cachedFont = fontCache[path]
        if (cachedFont != null) {
            return cachedFont
        }

        val font = Typeface.createFromAsset(context.assets, path)
        fontCache[path] = font

        return font
    }

    /** Color */

    val textColor: Int
        get() {
            // The theme is fetched on each read, so a theme set after this loader was built still
            // takes effect. A bad resource id makes ContextCompat.getColor throw, and the empty
            // catch turns that into the default below.
            try {
                val theme: ShakeTheme? = SettingsStore.theme

                // The returns inside let leave the getter itself, so with a non-null theme the
                // default line is reached only through the catch.
                theme?.let {
                    // An explicit color int wins: with textColorValue set, the textColor resource
                    // id is never resolved.
                    return if (theme.textColorValue != null)
                        theme.textColorValue ?: 0
                    else
                        ContextCompat.getColor(context, theme.textColor)
                }
            } catch (ignored: Exception) {
            }

            // Reached when the theme is null or its lookup threw.
            return ContextCompat.getColor(context, R.color.shake_sdk_primary_text_color)
        }

    /**
     * Same fallback chain as textColor. Hints, secondary text and icons use this color, and
     * ShakeIconView and ShakeSeparatorView pass it through ColorAlphaHelper first.
     */
    val secondaryTextColor: Int
        get() {
            try {
                val theme: ShakeTheme? = SettingsStore.theme

                theme?.let {
                    return if (theme.secondaryTextColorValue != null)
                        theme.secondaryTextColorValue ?: 0
                    else
                        ContextCompat.getColor(context, theme.secondaryTextColor)
                }
            } catch (ignored: Exception) {
            }

            return ContextCompat.getColor(context, R.color.shake_sdk_secondary_text_color)
        }

    /**
     * Card fill for ShakePrimaryCardView, resolved in the same value, resource, default order.
     */
    val backgroundColor: Int
        get() {
            try {
                val theme: ShakeTheme? = SettingsStore.theme

                theme?.let {
                    return if (theme.backgroundColorValue != null)
                        theme.backgroundColorValue ?: 0
                    else
                        ContextCompat.getColor(context, theme.backgroundColor)
                }
            } catch (ignored: Exception) {
            }

            return ContextCompat.getColor(
                context,
                R.color.shake_sdk_primary_color
            )
        }

    /**
     * Card fill for ShakeSecondaryCardView, resolved like backgroundColor.
     */
    val secondaryBackgroundColor: Int
        get() {
            try {
                val theme: ShakeTheme? = SettingsStore.theme

                theme?.let {
                    return if (theme.secondaryBackgroundColorValue != null)
                        theme.secondaryBackgroundColorValue ?: 0
                    else
                        ContextCompat.getColor(context, theme.secondaryBackgroundColor)
                }
            } catch (ignored: Exception) {
            }

            return ContextCompat.getColor(context, R.color.shake_sdk_secondary_color)
        }

    /**
     * Background of ShakeButtonView. An explicit int is returned unchanged, alpha byte included.
     */
    val accentColor: Int
        get() {
            try {
                val theme: ShakeTheme? = SettingsStore.theme

                theme?.let {
                    return if (theme.accentColorValue != null)
                        theme.accentColorValue ?: 0
                    else
                        ContextCompat.getColor(context, theme.accentColor)
                }
            } catch (ignored: Exception) {
            }

            return ContextCompat.getColor(context, R.color.shake_sdk_accent_color)
        }

    /**
     * Text color for ShakeButtonView and ShakeAccentTextView, resolved like accentColor.
     */
    val accentTextColor: Int
        get() {
            try {
                val theme: ShakeTheme? = SettingsStore.theme

                theme?.let {
                    return if (theme.accentTextColorValue != null)
                        theme.accentTextColorValue ?: 0
                    else
                        ContextCompat.getColor(context, theme.accentTextColor)
                }
            } catch (ignored: Exception) {
            }

            return ContextCompat.getColor(context, R.color.shake_sdk_accent_text_color)
        }

    val outlineColor: Int
        get() {
            try {
                val theme: ShakeTheme? = SettingsStore.theme

                theme?.let {
                    return if (theme.outlineColorValue != null)
                        theme.outlineColorValue ?: 0
                    else
                        ContextCompat.getColor(context, theme.outlineColor)
                }
            } catch (ignored: Exception) {
            }

            return ContextCompat.getColor(context, R.color.shake_sdk_outline_color)
        }

    /** Font */

    val fontFamilyBold: Typeface?
        get() {
            // ResourcesCompat.getFont throws for an unknown font id, and the catch turns that into
            // the bundled bold font.
            try {
                val theme: ShakeTheme? = SettingsStore.theme

                theme?.let {
                    return if (theme.fontFamilyBoldValue != null)
                        // fontFamilyBoldValue is an asset path loaded through the cache. A missing
                        // asset ends at the bundled bold font below.
                        getFontFromAssets(theme.fontFamilyBoldValue ?: "")
                    else
                        ResourcesCompat.getFont(context, theme.fontFamilyBold)
                }
            } catch (ignored: Exception) {
            }

            return ResourcesCompat.getFont(context, R.font.shake_sdk_roobert_bold)
        }

    /**
     * The medium weight used by four of the text views, resolved in the same order as
     * fontFamilyBold.
     */
    val fontFamilyMedium: Typeface?
        get() {
            try {
                val theme: ShakeTheme? = SettingsStore.theme

                theme?.let {
                    return if (theme.fontFamilyMediumValue != null)
                        getFontFromAssets(theme.fontFamilyMediumValue ?: "")
                    else
                        ResourcesCompat.getFont(context, theme.fontFamilyMedium)
                }
            } catch (ignored: Exception) {
            }

            return ResourcesCompat.getFont(context, R.font.shake_sdk_roobert_medium)
        }

    /** Dimension */

    val elevation: Float
        get() {
            // The two paths differ in units. An explicit elevationValue is returned as is, while
            // getDimension converts the resource to pixels: 4dp at density 2.0 gives 8f.
            try {
                val theme: ShakeTheme? = SettingsStore.theme

                theme?.let {
                    return if (theme.elevationValue != null)
                        theme.elevationValue ?: 0f
                    else
                        context.resources.getDimension(theme.elevation)
                }
            } catch (ignored: Exception) {
            }

            return context.resources.getDimension(R.dimen.shake_sdk_card_elevation)
        }

    val borderRadius: Float
        get() {
            try {
                val theme: ShakeTheme? = SettingsStore.theme

                theme?.let {
                    // Same split: an explicit borderRadiusValue is taken as pixels by
                    // ShakeButtonView, which truncates it with toInt.
                    return if (theme.borderRadiusValue != null)
                        theme.borderRadiusValue ?: 0f
                    else
                        context.resources.getDimension(theme.borderRadius)
                }
            } catch (ignored: Exception) {
            }

            return context.resources.getDimension(R.dimen.shake_sdk_border_radius)
        }
}
