/*
 * Builds a vector illustration as an extension property on Illustrations by feeding a series of
 * filled paths into one ImageVector.Builder and returning the built image. Paths are painted in
 * call order, so each addPath call draws over the ones before it. Fills come from ColorSwatches
 * entries, either directly or as gradient stops. Gradient start and end points are given in
 * viewport coordinates, so a gradient stays tied to the whole canvas rather than to the path it
 * fills.
 */
package icons

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches
import app.ui.extensions.addPath

/**
 * The getter has no backing field, so each read of this property runs the builder again and
 * returns a new ImageVector.
 */
public val Illustrations.Icon: ImageVector
    get() {
        // The viewport matches the default size, so at default size one path unit equals 1dp;
        // drawn at 440dp wide, each unit becomes 2dp and every coordinate below scales with it.
        return ImageVector.Builder(name = "KeyInKeyholeIridescent", defaultWidth = 220.0.dp,
                defaultHeight = 155.0.dp, viewportWidth = 220.0f, viewportHeight = 155.0f).apply {
            // The first stop copies purple500 with alpha 0, so the fill fades in from transparent
            // at x=103.3 to full colour at the 0.68 stop, about x=187.1 (103.3 + 0.68 × 123.27).
            // It then stays solid to the end point at x=226.57, which lies past the 220-wide
            // viewport. fillAlpha 0.5 halves the opacity of the whole path on top of that.
            addPath(this, "M198.97,29.28L103.3,5.94v144.78l106.65,-25.13a5.33,5.33 0,0 0,3.53 -7.61l-15.26,-29.96Z",
                fill = Brush.linearGradient(0.0f to ColorSwatches.purple500.value.copy(alpha = 0.0f),
                    0.68f to ColorSwatches.purple500.value, 1.0f to ColorSwatches.purple500.value,
                    start = Offset(103.3f, 73.91f), end = Offset(226.57f, 73.83f)),
                fillAlpha = 0.5f)
            // Painted before the next few shapes, which draw over parts of it.
            addPath(this,
                "M214.76,64.38c1,-1.54,1.05,-3.5,0.13,-5.09l-14.07,-24.24a4.84,4.84,0,0,0,-4.2,-2.4h-26c-1.8,0,-3.44,0.98,-4.28,2.56l-13.17,24.74a4.84,4.84,0,0,0,0.17,4.85l12.19,19.41c0.92,1.46,0.99,3.3,0.19,4.83l-13.47,25.66a4.85,4.85,0,0,0,4.29,7.1h54.04a4.85,4.85,0,0,0,4.29,-7.1l-13.38,-25.48z",
                fill = Brush.linearGradient(0.0f to ColorSwatches.purple900.value,
                    1.0f to ColorSwatches.purple950.value, start = Offset(155.0f, 113.0f),
                    end = Offset(215.0f, 122.0f)))
            // Unlike the gradient fills, this one passes the swatch itself rather than its value,
            // so addPath accepts it directly as the fill.
            addPath(this,
                "M170.36,121.8a4.85,4.85,0,0,1,-4.16,-6.97l12.91,-26.4c0.72,-1.47,0.65,-3.2,-0.2,-4.61l-11.39,-19.09a4.85,4.85,0,0,1,-0.12,-4.76l13.2,-24.77a4.85,4.85,0,0,1,4.28,-2.56h-14.28c-1.78,0,-3.42,0.98,-4.26,2.55l-13.17,24.46a4.85,4.85,0,0,0,0.13,4.82l11.63,19.13c0.86,1.42,0.94,3.18,0.2,4.67l-13.13,26.53z",
                fill = ColorSwatches.pink600)
            // Start and end differ by only 0.38 in x, so this gradient runs almost straight down:
            // pink800 near y=104.89 and purple800 near y=119.68.
            addPath(this,
                "M156.54,121.8h15.46a4.85,4.85,0,0,1,-4.35,-6.97l12.33,-25.27c0.25,-0.5,0.4,-1.03,0.46,-1.57h-14.46c-0.08,0.5,-0.24,1,-0.49,1.47l-13.25,25.24z",
                fill = Brush.linearGradient(0.0f to ColorSwatches.pink800.value,
                    1.0f to ColorSwatches.purple800.value, start = Offset(172.0f, 104.89f),
                    end = Offset(172.38f, 119.68f)))
            // Shares pink600 with the shape drawn two calls earlier.
            addPath(this, "M173.6,102.63h-15.02l6.91,-13.17c0.25,-0.47,0.41,-0.97,0.5,-1.47h14.45z",
                fill = ColorSwatches.pink600)
            // This gradient runs upward, since end y=34.25 is above start y=40.61. That puts
            // purple800 at the top and pink800 at the bottom, the reverse of the vertical gradient
            // before it.
            addPath(this,
                "M176.28,43.26h-14.3l4.35,-8.07a4.85,4.85 0,0 1,4.27 -2.55h14.28c-1.8,0 -3.43,0.98 -4.28,2.55Z",
                fill = Brush.linearGradient(0.0f to ColorSwatches.pink800.value,
                    1.0f to ColorSwatches.purple800.value, start = Offset(174.75f, 40.61f),
                    end = Offset(174.75f, 34.25f)))
            // The path data holds two closed subpaths, the second starting after the first z. The
            // fill uses five stops that begin and end on baseC, so both ends of the diagonal
            // gradient share a colour.
            addPath(this,
                "M217.35,57.92l-13.15,-24.55a8.72,8.72,0,0,0,-7.69,-4.6h-25.9a8.72,8.72,0,0,0,-7.7,4.6l-13.14,24.55a8.72,8.72,0,0,0,0.32,8.79l13.22,20.85c0.18,0.29,0.2,0.64,0.05,0.95l-12.03,24.62a8.72,8.72,0,0,0,7.83,12.55h48.79a8.72,8.72,0,0,0,7.83,-12.55l-12.02,-24.63a0.97,0.97,0,0,1,0.05,-0.94l13.22,-20.86a8.72,8.72,0,0,0,0.32,-8.79zM213.75,64.63c0.94,-1.47,1,-3.34,0.18,-4.88l-13.15,-24.55a4.85,4.85,0,0,0,-4.27,-2.56h-25.9c-1.79,0,-3.43,0.98,-4.28,2.56l-13.13,24.55a4.84,4.84,0,0,0,0.18,4.88l13.21,20.86c0.9,1.42,1,3.2,0.26,4.72l-12.03,24.62a4.85,4.85,0,0,0,4.35,6.97h48.79a4.85,4.85,0,0,0,4.35,-6.97l-12.04,-24.63a4.85,4.85,0,0,1,0.26,-4.72z",
                fill = Brush.linearGradient(0.0f to ColorSwatches.baseC.value,
                    0.19f to ColorSwatches.blue500.value, 0.53f to ColorSwatches.purple400.value,
                    0.77f to ColorSwatches.yellow500.value, 1.0f to ColorSwatches.baseC.value,
                    start = Offset(148.74f, 145.73f), end = Offset(235.73f, 123.26f)))
            // A single solid blue500 fill over a long outline of lines and arcs; later shapes are
            // layered on top of it.
            addPath(this,
                "M202.87,95.54 l-2.5,-5.1c-0.8,-1.66 -0.7,-3.6 0.29,-5.15l7.4,-11.66 -3.58,-12.86a7.33,7.33 0,0 0,-7.07 -5.37h-69.75l-8.78,-15.21a14.66,14.66 0,0 0,-12.7 -7.33H73.89c-5.24,0 -10.08,2.8 -12.7,7.33L45.05,68.15a14.66,14.66 0,0 0,0 14.66l16.14,27.97a14.66,14.66 0,0 0,12.7 7.33h32.29c5.24,0 10.08,-2.8 12.7,-7.33l8.79,-15.24h23.23l-5.47,-16.85h-37.19l-8.18,14.16H80L69.97,75.48 80,58.11h20.06l7.66,13.25h43.18z",
                fill = ColorSwatches.blue500)
            // Stops begin at 0.36. With the default clamp, everything from the start point up to
            // that fraction is solid pink400 before the blend toward purple800 begins.
            addPath(this, "M77.12,87.86 l2.88,5h11.55v25.25H73.89c-5.24,0 -10.08,-2.8 -12.7,-7.33L47.96,87.86Z",
                fill = Brush.linearGradient(0.36f to ColorSwatches.pink400.value,
                    1.0f to ColorSwatches.purple800.value, start = Offset(40.1f, 52.15f),
                    end = Offset(59.71f, 122.56f)))
            // Vertical gradient: x is the same at start and end, so the colour changes only with
            // y, from 82.12 to 96.16.
            addPath(this, "M98.7,92.86v3.3h22.74V78.7h-13.2l-8.18,14.16Z",
                fill = Brush.linearGradient(0.0f to ColorSwatches.blue500.value,
                    1.0f to ColorSwatches.blue600.value, start = Offset(110.07f, 82.12f),
                    end = Offset(110.07f, 96.16f)))
            // Also vertical, but the end y (58.73) is above the start y (91.23), so blue300 sits
            // at the top.
            addPath(this, "M174.87,95.55V64.1h-26.3v7.26h2.33l7.86,24.19Z",
                fill = Brush.linearGradient(0.0f to ColorSwatches.purple600.value,
                    1.0f to ColorSwatches.blue300.value, start = Offset(161.72f, 91.23f),
                    end = Offset(161.72f, 58.73f)))
            addPath(this, "M121.44,71.36V55.65H98.7v2.46h1.36l7.66,13.25Z",
                fill = Brush.linearGradient(0.36f to ColorSwatches.pink400.value,
                    1.0f to ColorSwatches.purple800.value, start = Offset(110.07f, 55.65f),
                    end = Offset(110.07f, 74.13f)))
            addPath(this, "M47.96,87.86h29.16l-7.12,-12.32h-26.92c0.01,2.51,0.67,5.03,1.97,7.28z",
                fill = ColorSwatches.pink400)
            addPath(this, "M100.62,32.86v10.08H59.6l1.58,-2.75a14.66,14.66 0,0 1,12.7 -7.33h26.73Z",
                fill = ColorSwatches.pink200)
            // Three stops end at 0.67, so past that fraction of the start-to-end span the fill
            // clamps to pink600.
            addPath(this,
                "M199.85,88.48 l-5.52,-17.12h-7.6l2.73,8.8 4.96,15.38H170.4l-0.02,0.01 -7.87,-24.19h-43.18l-7.65,-13.25H91.62L81.59,75.48l10.03,17.37h20.06l8.17,-14.16h37.19l5.48,16.85h-23.24l-8.79,15.23a14.67,14.67 0,0 1,-12.7 7.34H85.5c-5.24,0 -10.08,-2.8 -12.7,-7.33L56.66,82.8a14.66,14.66 0,0 1,0 -14.66L72.8,40.19a14.66,14.66 0,0 1,12.7 -7.33h32.29c5.24,0 10.08,2.8 12.7,7.33l8.78,15.21h69.75Z",
                fill = Brush.linearGradient(0.0f to ColorSwatches.cyan300.value,
                    0.33f to ColorSwatches.yellow500.value, 0.67f to ColorSwatches.pink600.value,
                    start = Offset(131.07f, 36.48f), end = Offset(40.68f, 177.44f)))
            // Uses the same gradient as the next call, with the same viewport start and end. The
            // two paths therefore sample one continuous sheen rather than two separate ones. At
            // 0.4 fillAlpha, the yellow200 end, already fully transparent, adds nothing.
            addPath(this,
                "m187.62,55.4 l-19.38,33.58 -5.73,-17.62h-43.18l-7.65,-13.25h-11.5l14.58,-25.25h3.03c5.24,0 10.08,2.8 12.7,7.33l8.78,15.21Z",
                fill = Brush.linearGradient(0.0f to ColorSwatches.yellow200.value.copy(alpha = 0.0f),
                    1.0f to ColorSwatches.pear200.value, start = Offset(168.13f, 1.97f),
                    end = Offset(109.76f, 122.22f)),
                fillAlpha = 0.4f)
            addPath(this,
                "M85.87,82.9 l5.75,9.95h20.06l8.17,-14.16h37.19l5.48,16.85h-23.24l-8.79,15.23a14.66,14.66 0,0 1,-12.7 7.34H85.5c-5.24,0 -10.08,-2.8 -12.7,-7.33l-1.51,-2.63L85.87,82.9Z",
                fill = Brush.linearGradient(0.0f to ColorSwatches.yellow200.value.copy(alpha = 0.0f),
                    1.0f to ColorSwatches.pear200.value, start = Offset(168.13f, 1.97f),
                    end = Offset(109.76f, 122.22f)),
                fillAlpha = 0.4f)
            // Drawn after the translucent sheen layers, so this pink100 shape sits over them at
            // full opacity.
            addPath(this,
                "M89.97,36.48H122c3.83,0 7.36,2.07 9.23,5.4l9.56,17.07h52.97v-3.53h-50.9l-8.56,-15.26a14.1,14.1 0,0 0,-12.3 -7.2H89.97Z",
                fill = ColorSwatches.pink100)
            // This stop colour is an inline ARGB literal rather than a swatch; its leading byte
            // sets alpha, so the stop is partly transparent. The last stop fades blue200 to alpha
            // 0, letting the gradient dissolve toward its end point.
            addPath(this,
                "M202.83,95.54 l-2.46,-5.03a5.3,5.3 0,0 1,0.29 -5.16l13.22,-20.88c0.88,-1.4 0.94,-3.16 0.15,-4.61l-2.06,-3.78c-0.8,-0.41 -1.7,-0.63 -2.63,-0.63h-44.88v40.1Z",
                fill = Brush.linearGradient(0.03f to ColorSwatches.indigo600.value,
                    0.24f to ColorSwatches.purple600.value, 0.53f to SolidColor(Color(0x7FFF6BD5)).value,
                    1.0f to ColorSwatches.blue200.value.copy(alpha = 0.0f),
                    start = Offset(200.14f, 115.69f), end = Offset(158.24f, 99.98f)))
            // Solid yellow100 with no alpha, painted over the layers above.
            addPath(this,
                "M122.17,32.96h-14.27v3.52h14.26a10.3,10.3,0,0,1,8.99,5.27l9.64,17.2h32.64v-3.53h-30.57l-8.64,-15.4a13.83,13.83,0,0,0,-12.06,-7.06z",
                fill = ColorSwatches.yellow100)
            // Gradient start and end are only about 1.8 apart in x, so the colour change is mostly
            // vertical, pink300 at the bottom.
            addPath(this, "M61.23,126.48l1.79,7.12l7.13,1.8l-7.13,1.79l-1.8,7.12l-1.78,-7.12l-7.13,-1.8l7.13,-1.78z",
                fill = Brush.linearGradient(0.0f to ColorSwatches.pink300.value,
                    1.0f to ColorSwatches.blue400.value, start = Offset(62.24f, 144.31f),
                    end = Offset(60.45f, 126.56f)))
            addPath(this,
                "M22.33,38.87l2.67,10.63l10.62,2.66l-10.62,2.66l-2.67,10.62l-2.66,-10.62l-10.62,-2.67l10.62,-2.66z",
                fill = Brush.linearGradient(0.0f to ColorSwatches.pink300.value,
                    1.0f to ColorSwatches.yellow500.value, start = Offset(20.6f, 38.87f),
                    end = Offset(24.05f, 63.78f)))
            // These three small shapes use plain swatch fills and rely only on fillAlpha (0.5,
            // 0.3, 0.2) for translucency.
            addPath(this, "M12.05,91.27l3,-3l-3,-3l-3,3z", fill = ColorSwatches.blue500, fillAlpha = 0.5f)
            addPath(this, "M44.4,29h4.2v-4.2h-4.2z", fill = ColorSwatches.yellow500, fillAlpha = 0.3f)
            addPath(this, "M48.61,126.48h3.7v-3.7h-3.7z", fill = ColorSwatches.yellow500, fillAlpha = 0.2f)
            addPath(this,
                "M81.92,2.53 L83.55,9l6.48,1.63 -6.48,1.63 -1.63,6.48 -1.63,-6.48 -6.47,-1.63L80.29,9l1.63,-6.47Z",
                fill = Brush.linearGradient(0.0f to ColorSwatches.baseC.value,
                    0.21f to ColorSwatches.blue500.value, 0.53f to ColorSwatches.purple400.value,
                    0.73f to ColorSwatches.yellow500.value, 1.0f to ColorSwatches.baseC.value,
                    start = Offset(89.41f, 2.0f), end = Offset(73.28f, 6.69f)))
        }.build()
    }
