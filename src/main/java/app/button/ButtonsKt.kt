/*
 * Builds the app's buttons on one composable, styledButton. It turns a ButtonStyle into a modifier
 * chain for a pill-shaped, clickable surface with an offset shadow, then draws the given content
 * centered inside it. iconButton and textButton only fill the content slot and forward their other
 * arguments; iconButton accepts only Secondary styles and never shows loading. Colors are read
 * from the style with the caller's enabled flag, while loading only changes the pressed state that
 * drives the shadow and the shimmer.
 */
package app.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.install.borderStroke
import app.install.pressedState
import app.theme.ButtonColors
import app.theme.Locals
import app.ui.extensions.animatedShimmer
import app.ui.extensions.clickableOffsetShadow
import app.ui.layout.surface

@Composable
fun styledButton(
    style: ButtonStyle,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    // A loading button counts as not enabled for press tracking, yet keeps its enabled colors,
    // because the style calls below use enabled rather than this value.
    val effectiveEnabled = enabled && !loading
    val isPressed = pressedState(effectiveEnabled)
    // The same spacing value sets both the bottom padding and the shadow offset, so the reserved
    // space always equals the shadow's offset.
    val shadowOffset = ButtonSpacing.value

    val buttonModifier =
        modifier
            // Leaves room below the button for its offset shadow
            .padding(bottom = shadowOffset)
            .clickableOffsetShadow(
                borderBrush = style.borderBrush(enabled),
                contentColor = style.contentColor(enabled),
                shadowOffset = shadowOffset,
                border =
                    if (enabled && style.isOutlined) {
                        // The outline stroke appears only for enabled, outlined styles and always
                        // uses the enabled content color. For an outlined Secondary in a light
                        // theme, that is onSurface at 10% alpha.
                        borderStroke(style.contentColor(true))
                    } else {
                        null
                    },
                shape = Locals.LocalShapes.current.pillShape,
                pressed = isPressed.value,
                interactionSource = interactionSource,
                onClick = onClick
            )
            .let { mod ->
                if (style.isShimmering && isPressed.value) {
                    // Shimmer is added only while pressed and only for shimmering styles.
                    // Iridescent gets its accent 100 tone, and any other shimmering style, such as
                    // a Tinted one with shimmer on, gets white.
                    val shimmerColor =
                        if (style is ButtonStyle.Iridescent) {
                            ButtonColors.accentPalette(MaterialTheme.colorScheme).luminanceAt(100)
                        } else {
                            Color.White
                        }
                    mod.animatedShimmer(
                        color = shimmerColor,
                        shape = Locals.LocalShapes.current.pillShape
                    )
                } else {
                    mod
                }
            }

    surface(buttonModifier, alignment = Alignment.Center) {
        // buttonContent receives the style and both raw flags, not effectiveEnabled.
        buttonContent(style, enabled, loading, content)
    }
}

/**
 * Defaults modifier to Modifier, unlike textButton and styledButton, which require the caller to
 * pass one.
 */
@Composable
fun iconButton(
    icon: Painter,
    style: ButtonStyle.Secondary,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    styledButton(
        style = style,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = false,
        interactionSource = interactionSource
    ) { iconContent(icon) }
}

/**
 * Passes loading through, so a loading text button stops tracking presses while keeping its
 * enabled colors.
 */
@Composable
fun textButton(
    text: String,
    style: ButtonStyle,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    styledButton(
        style = style,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource
    ) { textContent(text) }
}
