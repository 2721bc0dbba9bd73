/*
 * Supplies a padlock image for an animated-visibility slot, building its ImageVector from sixteen
 * layered paths only when PadlockIconCache holds none, then storing it there. Any later
 * composition that finds the cache filled skips the whole build and goes straight to drawing.
 * Every gradient start and end point is given in the 51 by 53.13 viewport's coordinates. The
 * finished vector is drawn at 54dp with a color filter taken from the current MaterialTheme
 * colors.
 */
package app.ui.padlock

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.icons.PadlockIconCache
import app.icons.builder.addPath
import app.theme.ColorSwatches
import app.theme.iconColorFilter

// Shows the angled iridescent padlock; its vector is built on first use and then cached.
internal val PadlockIconLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    val icons = AppIcons
    var padlock = PadlockIconCache.padlockAngledIridescent
    if (padlock == null) {
        // The viewport matches the default size, so one path unit equals one dp at natural size.
        // Image's default ContentScale.Fit takes the smaller factor, min(54/51, 54/53.13) ≈ 1.016,
        // so the drawn width is about 51.8dp inside the 54dp box.
        val builder = ImageVector.Builder(
            "PadlockAngledIridescent",
            defaultWidth = 51.dp,
            defaultHeight = 53.13.dp,
            viewportWidth = 51.0f,
            viewportHeight = 53.13f,
        )
        // These four sheen colors are read once because both the stroked path and the large
        // iridescent fill build their gradients from them.
        val sheenEdge = ColorSwatches.sheenEdge.value
        val sheenNear = ColorSwatches.sheenNear.value
        val sheenMiddle = ColorSwatches.sheenMiddle.value
        val sheenFar = ColorSwatches.sheenFar.value
        // This is the only path drawn as a stroke, 6.9 units wide. The gradient starts and ends on
        // sheenEdge, so the ramp returns to the edge tone. Its end point (63.1, -18.9) lies
        // outside the viewport, so the stroke shows only part of the ramp.
        icons.addPath(
            builder,
            pathData = "M19.68,18.115 L21.786,10.257C23.101,5.347 28.148,2.434 33.058,3.749V3.749C37.968,5.065 40.882,10.112 39.566,15.022L37.461,22.879",
            stroke = Brush.linearGradient(
                0.0f to sheenEdge,
                0.2f to sheenNear,
                0.52f to sheenMiddle,
                0.76f to sheenFar,
                1.0f to sheenEdge,
                start = Offset(14.7f, 22.9f),
                end = Offset(63.1f, -18.9f),
            ),
            strokeLineWidth = 6.9f,
        )
        // ImageVector paints paths in the order they are added, so each later fill covers earlier
        // ones where they overlap. Reordering these calls changes which layer ends up on top.
        icons.addPath(
            builder,
            pathData = "M32.873,0.189C38.979,2.399 42.479,8.956 40.768,15.344L38.662,23.202 40.779,23.769 42.884,15.911C44.692,9.167 40.689,2.234 33.945,0.427 33.588,0.332 33.23,0.252 32.873,0.189ZM31.079,6.887C30.754,6.729 30.41,6.6 30.048,6.503 26.972,5.679 23.811,7.504 22.987,10.58L20.882,18.437 22.998,19.004 25.104,11.147C25.831,8.433 28.377,6.693 31.079,6.887Z",
            fill = Brush.linearGradient(
                0.0f to ColorSwatches.shackleInnerStart.value,
                1.0f to ColorSwatches.shackleInnerEnd.value,
                start = Offset(38.4f, 4.8f),
                end = Offset(30.0f, 17.1f),
            ),
        )
        // The ramp from sheenFar to lockSideShade runs only between (46.2, 22.2) and (42.9, 37.0).
        // Outside that span, linearGradient's default clamp holds the nearer end color.
        icons.addPath(
            builder,
            pathData = "M49.693,41.375C50.813,40.23 51.254,38.584 50.857,37.032L47.255,22.973C46.844,21.368 45.6,20.11 44,19.682L24.742,14.522C23.142,14.093 21.436,14.56 20.278,15.744L10.129,26.119C9.009,27.264 8.568,28.911 8.965,30.463L12.567,44.522C12.978,46.126 14.222,47.384 15.822,47.813L35.08,52.973C36.68,53.401 38.386,52.934 39.544,51.75Z",
            fill = Brush.linearGradient(
                0.0f to sheenFar,
                1.0f to ColorSwatches.lockSideShade.value,
                start = Offset(46.2f, 22.2f),
                end = Offset(42.9f, 37.0f),
            ),
        )
        // A solid swatch passed as the fill directly, unlike the gradient stops, which read
        // .value.
        icons.addPath(
            builder,
            pathData = "M36.08,35.397 L34.458,41.446 46.461,44.663 49.691,41.359C50.248,40.789 50.636,40.097 50.837,39.352Z",
            fill = ColorSwatches.lockSideHighlight,
        )
        // This short gradient runs from (39.2, 43.7) to (36.3, 53.0), so most of this shape takes
        // one of the two end colors.
        icons.addPath(
            builder,
            pathData = "M26.064,37.338 L22.764,49.658 35.078,52.958C36.678,53.387 38.384,52.918 39.542,51.734L47.901,43.188Z",
            fill = Brush.linearGradient(
                0.0f to ColorSwatches.lockBaseLight.value,
                1.0f to ColorSwatches.lockShade.value,
                start = Offset(39.2f, 43.7f),
                end = Offset(36.3f, 53.0f),
            ),
        )
        icons.addPath(
            builder,
            pathData = "M31.49,16.329 L30.665,19.404 47.499,23.914 47.253,22.957C46.86,21.422 45.699,20.213 44.199,19.735Z",
            fill = ColorSwatches.lockTopEdge,
        )
        // Uses the same sheen colors as the stroke, with the stops moved to 0.18, 0.45 and 0.69
        // instead of 0.2, 0.52 and 0.76. The span from (-19.2, 59.8) to (50.6, 11.0) starts beyond
        // the viewport's lower-left corner.
        icons.addPath(
            builder,
            pathData = "M38.658,38.418C39.778,37.273 40.22,35.626 39.822,34.074L36.221,20.015C35.81,18.411 34.566,17.153 32.966,16.724L15.92,12.157C14.32,11.728 12.614,12.195 11.456,13.379L1.307,23.754C0.187,24.899 -0.254,26.546 0.143,28.098L3.745,42.157C4.156,43.761 5.4,45.019 7,45.448L24.046,50.015C25.645,50.444 27.352,49.976 28.51,48.793Z",
            fill = Brush.linearGradient(
                0.0f to sheenEdge,
                0.18f to sheenNear,
                0.45f to sheenMiddle,
                0.69f to sheenFar,
                1.0f to sheenEdge,
                start = Offset(-19.2f, 59.8f),
                end = Offset(50.6f, 11.0f),
            ),
        )
        // This is a white overlay. Alpha rises from 0 at the start to 0.4 at the halfway stop.
        // With no stop after 0.5, the rest of the span stays at 40% white. Because it is added
        // after the iridescent fill, it tints that fill rather than being hidden by it.
        icons.addPath(
            builder,
            pathData = "M21.383,13.621L0.133,25.889C-0.039,26.604 -0.046,27.361 0.143,28.098L3.744,42.156C3.75,42.181 3.761,42.204 3.768,42.229L36.996,23.043L36.221,20.016C35.81,18.411 34.566,17.153 32.967,16.725L21.383,13.621zM38.965,30.729L11.42,46.633L18.773,48.604L39.783,36.473C40.004,35.702 40.028,34.876 39.822,34.074L38.965,30.729z",
            fill = Brush.linearGradient(
                0.0f to Color.White.copy(alpha = 0.0f),
                0.5f to Color.White.copy(alpha = 0.4f),
                start = Offset(-1.9f, 46.5f),
                end = Offset(42.9f, 21.6f),
            ),
        )
        // The two lockShade quads come before the claspHighlight ones, so where they overlap the
        // highlight is painted on top.
        icons.addPath(
            builder,
            pathData = "M42.929,15.751 L36.29,13.972 35.381,17.366 42.019,19.145Z",
            fill = ColorSwatches.lockShade,
        )
        icons.addPath(
            builder,
            pathData = "M25.148,10.987 L18.509,9.209 17.6,12.602 24.238,14.381Z",
            fill = ColorSwatches.lockShade,
        )
        // This has the same role as the quad below, and both need to follow the lockShade pair to
        // stay visible.
        icons.addPath(
            builder,
            pathData = "M25.148,10.992 L23.03,10.425 22.121,13.819 24.238,14.386Z",
            fill = ColorSwatches.claspHighlight,
        )
        icons.addPath(
            builder,
            pathData = "M42.929,15.751 L40.77,15.172 39.861,18.566 42.019,19.145Z",
            fill = ColorSwatches.claspHighlight,
        )
        // keyholeFill is laid down first so the three paths after it can add edge and highlight
        // tones over it.
        icons.addPath(
            builder,
            pathData = "M25.965,29.799C26.191,29.573 26.279,29.243 26.196,28.934L24.942,24.253C24.859,23.944 24.618,23.703 24.309,23.621L19.628,22.366C19.319,22.284 18.99,22.372 18.764,22.598L15.337,26.025C15.111,26.251 15.023,26.58 15.105,26.889L16.371,31.613C16.439,31.866 16.393,32.136 16.244,32.352L13.347,36.564C12.997,37.073 13.256,37.775 13.852,37.935L21.526,39.991C22.122,40.151 22.698,39.673 22.649,39.057L22.246,33.961C22.225,33.7 22.32,33.443 22.505,33.258Z",
            fill = ColorSwatches.keyholeFill,
        )
        // lockTopEdge is reused here after its earlier use, so the two areas match in tone.
        icons.addPath(
            builder,
            pathData = "M19.318,22.316C19.094,22.325 18.878,22.417 18.715,22.58L15.252,26.041C15.023,26.269 14.934,26.602 15.017,26.914L16.297,31.687C16.365,31.943 16.318,32.216 16.168,32.434L13.242,36.689C13.147,36.827 13.098,36.98 13.086,37.131 13.119,37.486 13.361,37.811 13.744,37.914L15.887,38.488C15.759,38.341 15.683,38.156 15.668,37.963 15.604,37.723 15.638,37.455 15.795,37.227L18.693,33.016C18.841,32.8 18.888,32.53 18.82,32.277L17.554,27.553C17.472,27.244 17.559,26.913 17.785,26.687L21.213,23.262C21.41,23.064 21.686,22.973 21.959,23.008 21.972,23.008 21.985,23.009 21.998,23.01L19.521,22.346C19.454,22.328 19.386,22.319 19.318,22.316Z",
            fill = ColorSwatches.lockTopEdge,
        )
        icons.addPath(
            builder,
            pathData = "M19.318,22.316C19.094,22.325 18.878,22.417 18.715,22.58L15.252,26.041C15.152,26.141 15.079,26.261 15.035,26.391L17.572,27.035C17.615,26.906 17.686,26.787 17.785,26.688L21.213,23.262C21.41,23.064 21.686,22.973 21.959,23.008C21.972,23.008 21.985,23.009 21.998,23.01L19.521,22.346C19.455,22.328 19.386,22.319 19.318,22.316z",
            fill = ColorSwatches.lockSideHighlight,
        )
        // This is the last path, so keyholeEdge sits above every other layer where they overlap.
        icons.addPath(
            builder,
            pathData = "M16.305,32.113C16.28,32.227 16.235,32.336 16.168,32.434L13.242,36.689C13.148,36.827 13.098,36.98 13.086,37.131C13.119,37.486 13.361,37.812 13.744,37.914L15.887,38.488C15.759,38.341 15.683,38.156 15.668,37.963C15.604,37.723 15.638,37.455 15.795,37.227L18.693,33.016C18.75,32.934 18.79,32.844 18.816,32.75L16.305,32.113z",
            fill = ColorSwatches.keyholeEdge,
        )
        // By this point padlock is non-null in both branches, so it is passed to Image without a
        // null check.
        padlock = builder.build()
        // Caching before drawing means recompositions reuse this vector instead of rebuilding all
        // sixteen paths.
        PadlockIconCache.padlockAngledIridescent = padlock
    }
    Image(
        padlock,
        contentDescription = null,
        modifier = Modifier.size(54.dp),
        colorFilter = iconColorFilter(MaterialTheme.colors),
    )
}
