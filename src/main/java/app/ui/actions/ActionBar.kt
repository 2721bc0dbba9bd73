/*
 * Turns ButtonSpec values into Compose buttons and lays out a primary/secondary pair.
 * renderContent picks a widget for each spec variant. renderPair stacks an optional secondary
 * above the primary in a column, with a background tint and drop shadow that animate when the
 * elevate flag changes. The last secondary that was not NoneSpec is kept, so the secondary can
 * still be drawn while it animates away.
 */
package app.ui.actions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.button.styledButton
import app.theme.isLight
import app.ui.animation.animateElevation
import app.ui.components.progressIndicator
import app.ui.modifiers.elevationShadow
import app.ui.modifiers.maxWidth
import app.ui.state.rememberRetained

/**
 * Small reusable primitives for rendering ButtonSpec into Compose buttons.
 */

@Composable
fun RowScope.renderLabel(text: String) {
    Text(text = text)
}

/**
 * Maps a spec to its widget. EmptySpec shows a progress indicator with the same 48.dp minimum
 * height as a text button, so the bar keeps its height while loading. NoneSpec draws nothing.
 */
@Composable
fun renderContent(spec: ButtonSpec, modifier: Modifier) {
    when (spec) {
        is ButtonSpec.RaisedButtonSpec -> styledButton(
            style = spec.style,
            onClick = spec.onClick,
            modifier = modifier,
            enabled = spec.enabled
        ) {
            renderLabel(spec.text)
        }

        is ButtonSpec.TextButtonSpec -> TextButton(
            onClick = spec.onClick,
            modifier = modifier.defaultMinSize(minHeight = 48.dp),
            enabled = spec.enabled,
            shape = CircleShape,
            colors = spec.colors ?: ButtonDefaults.textButtonColors(
                Color.Unspecified,
                MaterialTheme.colorScheme.onSurface,
                Color.Unspecified,
                Color.Unspecified
            )
        ) {
            renderLabel(spec.text)
        }
        is ButtonSpec.EmptySpec -> progressIndicator(
            null,
            modifier
                .defaultMinSize(minHeight = 48.dp)
                .wrapContentWidth(Alignment.CenterHorizontally)
        )

        ButtonSpec.NoneSpec -> {}
    }
}

/**
 * Renders the secondary (if any) above the primary, both centered. The elevate flag drives both
 * the tonal background and the shadow.
 */
@Composable
fun renderPair(primary: ButtonSpec, secondary: ButtonSpec, modifier: Modifier, elevate: Boolean) {
    // The elevate flag picks the target for both animations: true gives 4.dp, false gives 0.dp.
    val elevationTarget = if (elevate) 4.dp else 0.dp
    val tonalElevation = animateElevation(elevationTarget)
    // The drop shadow is only animated in for light color schemes.
    val shadowElevation by animateDpAsState(
        targetValue = if (!MaterialTheme.colorScheme.isLight()) 0.dp else elevationTarget,
        label = "shadowElevation"
    )
    // The background follows the animated tonal elevation, so its tint fades together with the
    // shadow.
    val backgroundColor by animateColorAsState(MaterialTheme.colorScheme.surfaceColorAtElevation(tonalElevation))
    // When secondary becomes NoneSpec, the lambda keeps the previous spec instead of replacing it,
    // so the exit animation still has content to show.
    val displayedSecondary = rememberRetained { previous: ButtonSpec? ->
        if (secondary is ButtonSpec.NoneSpec) previous else secondary
    }
    Column(
        modifier = modifier
            .drawBehind { drawRect(backgroundColor) }
            .elevationShadow(shadowElevation)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Bottom),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Visibility comes from the current secondary, while the content comes from the retained
        // one. So on hide, the old button slides out rather than going blank.
        AnimatedVisibility(visible = secondary !is ButtonSpec.NoneSpec) {
            displayedSecondary.value?.let { renderContent(it, Modifier) }
        }
        // The primary is inset 24.dp on each side and capped at 360.dp wide.
        renderContent(primary, Modifier.padding(horizontal = 24.dp).maxWidth(360.dp))
    }
}
