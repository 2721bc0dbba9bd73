/*
 * Defines a lazily built 283 by 178 vector image as an extension property on IconScope, and wraps
 * it as an Icon for composables. The first read assembles the image from SVG path strings through
 * the shared addPath helper and stores it in a file-private variable. Every later read returns
 * that same stored object. Paths are layered in the order they are added, so each later addPath
 * draws over the earlier ones.
 */
package app.nux

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches
import app.ui.extensions.addPath
import icons.IconScope

/** Built on first use, then reused. */
private var nuxKojiPhone: ImageVector? = null

val IconScope.NuxKojiPhone: ImageVector
    get() {
        // Copying the top-level var into a local lets Kotlin smart-cast it to non-null after the
        // check. Kotlin will not smart-cast a mutable top-level property directly.
        var icon = nuxKojiPhone
        if (icon == null) {
            // Default size and viewport are equal, so one path unit maps to one dp at default
            // size, and all path coordinates are in this 283 by 178 space.
            val builder = ImageVector.Builder(
                name = "NuxKojiPhone",
                defaultWidth = 283.dp,
                defaultHeight = 178.dp,
                viewportWidth = 283f,
                viewportHeight = 178f,
            )
            addPath(
                builder,
                "M181.8,60a30.8,30.8,0,0,0,-20.5,-23a108.5,108.5,0,0,1,-40.3,-26.8a30.1,30.1,0,0,0,-28.6,-8.5a30,30,0,0,0,-22.7,19.3c-4.4,13.3,-14.8,30,-26,40.6a30.8,30.8,0,0,0,-9.5,29.5a30.8,30.8,0,0,0,20.5,23a108.5,108.5,0,0,1,40.3,26.8a30.1,30.1,0,0,0,28.6,8.4a30,30,0,0,0,22.7,-19.3a108,108,0,0,1,26,-40.6a30.8,30.8,0,0,0,9.5,-29.5z",
                fill = ColorSwatches.blob,
            )
            // Repeats the previous outline so the gradient lies exactly over the solid fill. The
            // glow colour stays fully transparent from the start offset to 30 percent of the way
            // toward the end offset, then ramps up to the glow's own alpha at the end offset.
            addPath(
                builder,
                "M181.8,60a30.8,30.8,0,0,0,-20.5,-23a108.5,108.5,0,0,1,-40.3,-26.8a30.1,30.1,0,0,0,-28.6,-8.5a30,30,0,0,0,-22.7,19.3c-4.4,13.3,-14.8,30,-26,40.6a30.8,30.8,0,0,0,-9.5,29.5a30.8,30.8,0,0,0,20.5,23a108.5,108.5,0,0,1,40.3,26.8a30.1,30.1,0,0,0,28.6,8.4a30,30,0,0,0,22.7,-19.3a108,108,0,0,1,26,-40.6a30.8,30.8,0,0,0,9.5,-29.5z",
                fill = Brush.linearGradient(
                    0.3f to ColorSwatches.glow.value.copy(alpha = 0f),
                    1.0f to ColorSwatches.glow.value,
                    start = Offset(45.6f, 119.5f),
                    end = Offset(202.4f, -26.4f),
                ),
            )
            addPath(
                builder,
                "M146.4,48.9a17.5,17.5,0,0,0,-20.7,-13.5l-29.4,6.2a17.5,17.5,0,0,0,-13.5,20.7l5.3,25l63.6,-13.4z",
                fill = ColorSwatches.surface,
            )
            addPath(builder, "M126.3,79.2l-26,5.5l-5.5,-26l26,-5.6z", fill = ColorSwatches.accent)
            addPath(builder, "M233,10h10v87.1h-10z", fill = ColorSwatches.phoneSide)
            addPath(builder, "M225,95.9h18v1a7,7,0,0,1,-7,7h-10z", fill = ColorSwatches.phoneSideShade)
            addPath(builder, "M225,11.3h18v-1a7,7,0,0,0,-7,-7h-10z", fill = ColorSwatches.phoneSideLight)
            // Filled and stroked in one path; the 3.7 stroke width is in viewport units, so it
            // scales with the icon.
            addPath(
                builder,
                "M182.5,5.1h48a6,6,0,0,1,6,6v85a6,6,0,0,1,-6,6h-48a6,6,0,0,1,-6,-6v-85a6,6,0,0,1,6,-6z",
                fill = ColorSwatches.surface,
                stroke = ColorSwatches.outline,
                strokeWidth = 3.7f,
            )
            addPath(
                builder,
                "M193.7,6.5h25.6v3.1a3.2,3.2,0,0,1,-3.2,3.2h-19.2a3.2,3.2,0,0,1,-3.2,-3.2z",
                fill = ColorSwatches.outline,
            )
            addPath(
                builder,
                "M202.5,9.6a0.8,0.8,0,0,1,0,-1.6h8a0.8,0.8,0,0,1,0,1.6z",
                fill = ColorSwatches.phoneSideShade,
            )
            addPath(
                builder,
                "M190.1,33.7a16.6,16.6,0,1,1,33.2,0a16.6,16.6,0,1,1,-33.2,0",
                fill = ColorSwatches.screenCircle,
            )
            addPath(
                builder,
                "M218.8,33.7a5,5,0,0,0,-2.5,-4.2a17.3,17.3,0,0,1,-5.3,-5.5a4.8,4.8,0,0,0,-4.2,-2.3a4.8,4.8,0,0,0,-4.1,2.3c-1.2,2,-3.3,4.2,-5.4,5.5c-1,0.5,-2.5,1.8,-2.5,4.2c0,2.5,1.6,3.8,2.5,4.3c2,1.3,4.2,3.6,5.4,5.5c0.4,0.7,1.7,2.3,4.1,2.3c2.5,0,3.8,-1.6,4.2,-2.3c1.1,-2,3.3,-4.2,5.4,-5.5a5,5,0,0,0,2.4,-4.3z",
                fill = ColorSwatches.blob,
            )
            addPath(
                builder,
                "M211.8,30.7c0,-1.3,-1.1,-2.4,-2.4,-2.4h-5.4c-1.3,0,-2.4,1,-2.4,2.4v6.8h10z",
                fill = ColorSwatches.surface,
            )
            addPath(builder, "M204.7,35.2h4.4v-4.4h-4.4z", fill = ColorSwatches.accent)
            addPath(
                builder,
                "M188.7,92.2a5.5,5.5,0,0,1,0,-11h36.1a5.5,5.5,0,0,1,0,11z",
                fill = ColorSwatches.button,
            )
            // No fill is passed here, only a 1.8 stroke, and the string holds two separate closed
            // subpaths.
            addPath(
                builder,
                "M187.8,55.5a1,1,0,0,0,-1,1v5.6a1,1,0,0,0,1,1h37.9a1,1,0,0,0,1,-1v-5.6a1,1,0,0,0,-1,-1zM187.8,67.5a1,1,0,0,0,-1,1v5.6a1,1,0,0,0,1,1h37.9a1,1,0,0,0,1,-1v-5.6a1,1,0,0,0,-1,-1z",
                stroke = ColorSwatches.line,
                strokeWidth = 1.8f,
            )
            icon = builder.build()
            // The image is stored only after build returns, so an exception while assembling
            // leaves the cache null and the next read tries again.
            nuxKojiPhone = icon
        }
        return icon
    }

/** Content of the phone icon shown in the NUX. */
val nuxKojiPhoneIcon: @Composable () -> Icon = { Vector(IconScope.NuxKojiPhone) }
