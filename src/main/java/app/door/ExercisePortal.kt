/*
 * Draws one exercise row: a square portal followed by the exercise name, and starts the portal's
 * koji animation. ExercisePortal derives shared flags from its inputs, chiefly immediateVisibility
 * and whether the exercise is untouched. It hands these to PortalBackdrop, which picks a play or
 * lock icon and a shading overlay, and to PortalImage, which passes the animator to KojiImage and
 * shows a shadow. The same animator instance is drawn by the image and played by a LaunchedEffect.
 * Compact mode recolors the name and lifts it by 4dp.
 */
package app.door

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import animation.KojiImage
import colors.textShade
import icons.AppIcons
import icons.Lock
import icons.Play
import koji.KojiAnimation
import koji.KojiAnimator
import model.Board
import theme.ColorPalette
import theme.LocalAppTypography

@Composable
fun ExercisePortal(
    colorPalette: ColorPalette,
    name: String,
    status: Board.Exercise.Status,
    isPrimary: Boolean,
    isEnabled: Boolean,
    isCompact: Boolean,
    kojiAnimation: KojiAnimation,
    modifier: Modifier = Modifier,
) {
    // No animator is created when there is no koji animation to play.
    val animationSpec = remember(kojiAnimation == KojiAnimation.None) {
        // The remember key is only the None/not-None boolean, so switching between two non-None
        // animations keeps the animator built for the first one.
        if (kojiAnimation == KojiAnimation.None) {
            null
        } else {
            kojiAnimation.createAnimator()
        }
    }
    // True when the animation finishes or reveals at once; such portals are never treated as
    // frozen and get the dismissable overlay.
    val immediateVisibility =
        kojiAnimation.completeOnStart || kojiAnimation is KojiAnimation.Complete || kojiAnimation is KojiAnimation.Reveal
    // Compact rows inherit the surrounding content color; full rows use shade 500 of the text
    // palette, and the change is animated below.
    val colorDestination = if (isCompact) {
        LocalContentColor.current
    } else {
        MaterialTheme.colorScheme.textShade(500)
    }
    val targetPortalColor by animateColorAsState(targetValue = colorDestination)
    // Animates between 0dp and 4dp; the Text layout below subtracts it from y, so a compact title
    // is drawn up to 4dp higher.
    val contentPadding by animateDpAsState(targetValue = if (isCompact) 4.dp else 0.dp)

    Row(
        modifier = modifier.height(PortalSize),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        val portalColorPlatinum = colorPalette.getColor(500)
        // Portals of exercises that have not been started are drawn with a white tint.
        val isFrozen = !immediateVisibility && status == Board.Exercise.Status.NotStarted
        val colorScheme = MaterialTheme.colorScheme

        // Primary portals always get the gradient scheme; others get solid colors tinted white
        // when frozen, for example a NotStarted exercise whose animation is neither Complete nor
        // Reveal.
        val portalBrush = remember(portalColorPlatinum, colorScheme, isFrozen, isPrimary) {
            if (isPrimary) {
                PortalColors.LightPortalColors(color = portalColorPlatinum, colorScheme = colorScheme)
            } else {
                PortalColors.TintedPortalColors(
                    tint = if (isFrozen) Color.White else portalColorPlatinum,
                    color = portalColorPlatinum,
                    colorScheme = colorScheme,
                )
            }
        }
        // Arguments are passed positionally; the second is true only for a non-primary portal
        // whose animation shows immediately.
        PortalSurface(
            portalBrush,
            !isPrimary && immediateVisibility,
            isCompact,
            Modifier.size(PortalSize),
            {
                // isCompact here is driven by status rather than the row's compact flag, so the
                // lock icon can appear on any started but disabled portal.
                PortalBackdrop(
                    isPrimary = isPrimary,
                    isEnabled = isEnabled,
                    isCompact = status != Board.Exercise.Status.NotStarted,
                    isDismissable = immediateVisibility,
                )
            },
            {
                // The tilted pose and shadow need both primary and enabled.
                PortalImage(
                    animationSpec = animationSpec,
                    isEnabled = isPrimary && isEnabled,
                )
            },
        )
        Text(
            text = name,
            modifier = Modifier
                .weight(1f)
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // The reported size is the measured size, so lifting the text by
                    // contentPadding moves only where it draws and leaves the row height
                    // unchanged.
                    layout(placeable.width, placeable.height) {
                        placeable.place(x = 0, y = -contentPadding.roundToPx())
                    }
                },
            color = targetPortalColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = LocalAppTypography.current.exerciseTitle.copy(lineBreak = LineBreak.Heading),
        )
    }

    // Restarts whenever the animation or its animator changes, and play runs in the effect's
    // coroutine scope, so it is cancelled when the portal leaves composition.
    LaunchedEffect(kojiAnimation, animationSpec) {
        if (animationSpec != null) {
            kojiAnimation.play(animationSpec, this)
        }
    }
}

/**
 * Stacks the animated image and a shadow in a box filling its parent; without an animator only the
 * shadow can show.
 */
@Composable
fun PortalImage(animationSpec: KojiAnimator?, isEnabled: Boolean, modifier: Modifier = Modifier) = Box(
    modifier = modifier.fillMaxSize(),
    content = {
        val ExercisePortalPadding = 58.dp
        val imageSize = ExercisePortalPadding * 1.8181819f
        val imagePadding = (imageSize - ExercisePortalPadding) / 2

        if (animationSpec != null) {
            val density = LocalDensity.current
            val imageSizePx: Float = with(density) { imageSize.toPx() }
            // When enabled the image is shifted left by 10% and up by 5% of its pixel size and
            // rotated 20 degrees counterclockwise; at density 2 the roughly 105dp image is about
            // 211px, giving shifts of about 21px and 11px.
            val imageModifier = if (!isEnabled) {
                Modifier
            } else {
                Modifier.graphicsLayer(
                    translationX = -(0.1f * imageSizePx),
                    translationY = -(imageSizePx * 0.05f),
                    rotationZ = -20f,
                )
            }
            // imagePadding is about 23.7dp, so the offset lifts the bottom-aligned image by about
            // 30dp.
            KojiImage(
                animationSpec,
                imageModifier
                    .offset(y = imagePadding - 54.dp)
                    .align(alignment = Alignment.BottomCenter)
                    .size(imageSize),
            )
        }

        AnimatedVisibility(
            visible = isEnabled,
            modifier = Modifier
                .offset(y = (-48).dp)
                .align(alignment = Alignment.BottomCenter),
        ) {
            PortalShadow()
        }
    },
)

/**
 * Chooses at most one icon: a play icon for a primary portal that is not dismissable, otherwise a
 * lock when started but disabled.
 */
@Composable
fun PortalBackdrop(
    isPrimary: Boolean, isEnabled: Boolean, isCompact: Boolean, isDismissable: Boolean, modifier: Modifier = Modifier,
) {
    // Built once per composition, since the gradient does not depend on any parameter.
    val radialGradient = remember {
        Brush.radialGradient(
            0f to Color.Black.copy(alpha = 0.1f),
            0.5f to Color.Black.copy(alpha = 0.1f),
            1f to Color.Black.copy(alpha = 0f),
        )
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        if (isPrimary && !isDismissable) {
            // Squashing the icon to 60% height flattens it.
            Icon(
                imageVector = AppIcons.Play,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .graphicsLayer(scaleY = 0.6f),
                tint = MaterialTheme.colorScheme.surface,
            )
        } else if (isCompact && !isEnabled) {
            Icon(
                imageVector = AppIcons.Lock,
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .graphicsLayer(scaleY = 0.6f),
                tint = Color.Black.copy(alpha = 0.2f),
            )
        }

        // && binds tighter than ||, so the overlay needs isEnabled together with either
        // isDismissable or isCompact.
        AnimatedVisibility(
            visible = isDismissable && isEnabled || isEnabled && isCompact,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(brush = radialGradient),
            )
        }
    }
}
