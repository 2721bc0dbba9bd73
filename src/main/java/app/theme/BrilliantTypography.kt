/*
 * Groups the nineteen Compose TextStyle slots of a type scale into one immutable value, running
 * from display and header sizes through body sizes to button and overline.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * Equality and copy() use only the constructor properties; copy() runs the constructor again, so
 * the alias fields take the new button and overline values.
 */
data class BrilliantTypography(
    val display4XLarge: TextStyle,
    val display3XLarge: TextStyle,
    val display2XLarge: TextStyle,
    val displayXLarge: TextStyle,
    val header4XLarge: TextStyle,
    val header3XLarge: TextStyle,
    val header2XLarge: TextStyle,
    val headerXLarge: TextStyle,
    val headerLarge: TextStyle,
    val headerMedium: TextStyle,
    val headerSmall: TextStyle,
    val headerXSmall: TextStyle,
    val bodyLarge: TextStyle,
    val bodyMedium: TextStyle,
    val bodySmall: TextStyle,
    val bodyXSmall: TextStyle,
    val buttonLarge: TextStyle,
    val button: TextStyle,
    val overline: TextStyle,
) {
    // Stored copies of button and overline, outside equals/hashCode/toString.
    val buttonAlias: TextStyle = button
    /**
     * Both properties are vals set once, so each alias holds the same instance as its source for
     * the object's lifetime.
     */
    val overlineAlias: TextStyle = overline
}
