package app.ui.components

import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.TextUnit

/**
 * Stylable text component
 *
 * Draws the text directly on a canvas with a [TextPaint] built from the given style.
 *
 * @param text The text to display
 * @param color The color of the text
 * @param style Baseline font styles
 * @param modifier Modifier for the drawing area
 * @param onMeasured A callback giving back the measured text width and line height
 */
@Composable
fun Text(
    text: TextSource,
    color: ColorProducer,
    style: TextStyle,
    modifier: Modifier,
    onMeasured: (width: Float, height: Float) -> Unit,
) {
    // Width buffer kept across recompositions and grown in the drawer; 20 is its initial size.
    val floatHolder = remember { mutableStateOf(FloatArray(20)) }
    val layoutDirection = LocalLayoutDirection.current
    // Re-resolved when the style or the direction changes.
    val resolution = remember(style, layoutDirection) { resolveDefaults(style, layoutDirection) }
    val typefaces = LocalFontFamilyResolver.current
    
    val fontFamily = resolution.fontFamily
    val fontWeight = resolution.fontWeight
    
    val fontStyle = resolution.fontStyle
    val fontSynthesis = resolution.fontSynthesis

    val typeface: Typeface = typefaces.resolve(
        fontFamily,
        fontWeight ?: FontWeight.Normal,
        fontStyle ?: FontStyle.Normal,
        fontSynthesis ?: FontSynthesis.All
    ).value.let { 
        // A non-Typeface result falls back to the platform default family with the requested
        // weight and italic flag.
        if (it is Typeface) it else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // API 28+ takes a numeric weight directly.
                Typeface.create(
                    null, fontWeight?.weight ?:
                    FontWeight.Normal.weight, fontStyle == FontStyle.Italic
                )
            } else {
                Typeface.create(
                    null as Typeface?,
                    if (fontWeight != null && fontWeight.weight >= FontWeight.W600.weight) {
                        if (fontStyle == FontStyle.Italic) Typeface.BOLD_ITALIC else Typeface.BOLD
                    } else {
                        if (fontStyle == FontStyle.Italic) Typeface.ITALIC else Typeface.NORMAL
                    }
                )
            }
        }
    }
    
    val density = LocalDensity.current
    val fontSize = resolution.fontSize
    
    // Keyed on density, font size and typeface: a change in any of them rebuilds the paint.
    val paint = remember(density, fontSize, typeface) {
        TextPaint().apply {
            this.density = density.density
            setTextSize(with(density) { fontSize.toPx() })
            setTypeface(typeface)
            isAntiAlias = true
            isDither = true
        }
    }
    
    // Natural line height of the font, descent minus the negative ascent.
    val textHeight = remember(paint) { paint.descent() - paint.ascent() }
    
    val lineHeight = resolution.lineHeight
    val lineHeightMod = resolution.lineHeight
    // The chosen line height is applied as padding on both top and bottom, e.g. 1.5em at 16sp adds
    // 24dp each side.
    val verticalPadding = modifier.padding(
        vertical = with(density) {
            when {
                lineHeight == TextUnit.Unspecified -> textHeight.toDp()
                lineHeightMod.isEm -> fontSize.toDp() * lineHeightMod.value
                else -> lineHeightMod.toDp()
            }
        }
    )

    Canvas(
        modifier = verticalPadding,
        onDraw = remember(paint, color, text, onMeasured, textHeight, layoutDirection) {
            // The buffer holder is not a remember key; a new callback alone does rebuild the
            // drawer.
            TextDrawer(paint, color, text, onMeasured, textHeight, layoutDirection, floatHolder)
        }
    )
}
