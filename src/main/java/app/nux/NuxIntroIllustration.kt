/*
 * Produces the intro illustration as a Compose ImageVector on a 353 by 340 viewport: rule lines,
 * three large words drawn as glyph outlines, a stack of rounded code boxes with small labels, a
 * tilted glowing card, a graph curve, and orange and blue touch targets with radial glows. Every
 * theme-dependent color is picked from a light or a dark swatch by one flag read from LocalColors.
 * The finished vector is stored in one of two shared slots, one per theme, so the long path list
 * is parsed only when the slot for the current theme is empty. Each call then wraps the vector in
 * an Illustration.
 */
package app.nux

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches
import app.theme.isDark
import icons.IconSet
import icons._altIcon
import icons._icon
import material.LocalColors

/**
 * A function object taking a Composer and a changed mask. It reads a composition local through the
 * composer, so it only works while a composition is running.
 */
class NuxIntroIllustration : (Composer, Int) -> Illustration {

    /**
     * Composer.consume is marked InternalComposeApi, so calling it directly needs this opt-in.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int): Illustration {
        // Opens a replace group that is closed just before the single return. Both the cached path
        // and the build path reach that close, which keeps the group balanced on every call.
        composer.startReplaceGroup(58568969)

        // isDark is inverted, so lightMode is true whenever the theme is not dark. Every color
        // pair below and the choice of cache slot depend on this one flag.
        val lightMode: Boolean = !composer.consume(LocalColors).isDark

        // The vector is built once per theme and cached afterwards.
        var imageVector: ImageVector? = if (lightMode) _icon else _altIcon
        // A null slot means no vector has been stored yet for the current theme. Only then is the
        // builder run. Otherwise every path string below is skipped.
        if (imageVector == null) {
            // The viewport matches the default size, so one path unit equals one dp at default
            // size. With autoMirror false, the drawing is not flipped in right-to-left layouts.
            val builder = ImageVector.Builder(
                name = "NuxIntro",
                defaultWidth = 353.dp,
                defaultHeight = 340.dp,
                viewportWidth = 353f,
                viewportHeight = 340f,
                autoMirror = false,
            )

            // The addPath calls below take string path data, swatch values and a description. They
            // resolve through this IconSet scope rather than the builder's own addPath. Paths
            // paint in the order they are added, so each later path covers earlier ones where they
            // overlap.
            with(IconSet) {
                // One color serves both the stroked rule lines and the filled arrowhead, so the
                // axis and its arrow always match.
                val bgRuleLineColor =
                    if (lightMode) ColorSwatches.gray300 else ColorSwatches.baseB

                // Draws three full-width horizontal lines at y 106.7, 199.67 and 292.64, about 93
                // units apart. Each line gets ticks 6.7 tall, running from 3.4 above to 3.3 below
                // it, for example 103.3 to 110 on the first line. The relative m moves step about
                // 70.4 to the right between ticks. The first two lines have six ticks each and the
                // third has four.
                builder.addPath(
                    stroke = bgRuleLineColor, strokeLineWidth = 1.5f,
                    pathData = "M0,106.7H353M0.7,103.3v6.7m70.3,-6.7v6.7m70.5,-6.7v6.7m70.3,-6.7v6.7m70.4,-6.7v6.7m70.4,-6.7v6.7"
                            + "M0,199.67H353M0.7,196.3v6.7m70.3,-6.7v6.7m70.5,-6.7v6.7m70,-6.7v6.7m70.7,-6.7v6.7m70.4,-6.7v6.7"
                            + "M0,292.64H353M0.7,289.3v6.7m70.3,-6.7v6.7m70.5,-6.7v6.7m70,-6.7v6.7",
                    description = "rule lines",
                )
                // A filled triangle whose tip sits at (353.4, 292.6). Its back edge is 6.67 to the
                // left and spans 3.85 above and below the tip, so it caps the right end of the
                // third rule line at y 292.64 as an arrow.
                builder.addPath(
                    fill = bgRuleLineColor,
                    pathData = "M353.4,292.6l-6.67,3.85v-7.7l6.67,3.85z",
                    description = "rule line arrow",
                )

                // Orange300 in light mode and orange700 in dark mode, used only for the thin line
                // below.
                val orangeColor = if (lightMode) ColorSwatches.orange300 else ColorSwatches.orange700

                // A thin wedge running from (336.5, 70.93) left to (226.6, 90.73). It is 2.65 tall
                // at the left end and 2.57 tall at the right end, where it returns to (336.9,
                // 73.5). It is added before the right touch target, so that disc covers the line's
                // right end.
                builder.addPath(
                    fill = orangeColor,
                    pathData = "M336.5,70.93l-109.9,19.8v2.65l110.3,-19.88z",
                    description = "orange line",
                )

                // Chooses the same light and dark swatches as orangeColor, so the dots and the
                // line share a color in both themes.
                val orangeDotColor = if (lightMode) ColorSwatches.orange300 else ColorSwatches.orange700

                // There are 19 dots, each starting with an absolute move. Each dot is two arcs of
                // radius 2.04. The first moves by (-4.04, 0.53) and the second moves back by
                // (4.04, -0.53). The chord is about 4.07, roughly the 4.08 diameter, so the two
                // half arcs close into a circle. The dots scatter over x 226 to 346 and y 48 to
                // 96, around the orange line.
                builder.addPath(
                    fill = orangeDotColor,
                    pathData = "M345.88,56.25a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M336.58,48.1 a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M324.78,59.58a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M320.08,48.77a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M319.18,73.66a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M318.08,69.21a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M312.88,59.95a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M311.38,75.88a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M308.08,64.03a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M306.98,71.06a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M302.88,58.47a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M290.28,85.14a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M288.78,74.03a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M287.68,80.69a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M258.48,62.54a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M252.18,90.33a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M250.28,71.06a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M231.38,88.47a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53"
                            + "M228.48,95.88a2.04,2.04 127.5,1 1,-4.04 0.53a2.04,2.04 127.5,1 1,4.04 -0.53",
                    description = "small orange dots",
                )

                // Shared by the right target's glow gradient and the flat fill of the left orange
                // target. Because of this, both targets darken or lighten together when the theme
                // changes.
                val orangeShadeColor = if (lightMode) ColorSwatches.orange600 else ColorSwatches.orange400

                // Two arcs of radius 16 run from x 321 to 353 and back, giving a disc of radius 16
                // centered near (337, 71.73). The radial gradient goes from the full shade at its
                // center to fully transparent at radius 16, so the disc fades out at about its own
                // edge instead of ending hard.
                builder.addPath(
                    pathData = "M321,71.73a16,16 0,1 1,32 0a16,16 0,1 1,-32 0",
                    description = "orange touch target right glow",
                    fill = Brush.radialGradient(
                        0f to orangeShadeColor.value,
                        1f to orangeShadeColor.value.copy(alpha = 0f),
                        center = Offset(336.71f, 71.73f),
                        radius = 16f,
                    ),
                )
                // A disc of radius about 11 around the same center as the glow. It is filled with
                // orange400 in both themes. Its 3.45-wide stroke uses the same baseB/baseC pair as
                // keepGrowingBoxColor. It is added after the glow, so the glow only shows outside
                // the ring, from roughly 11 + 1.7 = 12.7 out to 16 units.
                builder.addPath(
                    fill = ColorSwatches.orange400,
                    pathData = "M347.8,72.58c-0.47,6.01,-5.73,10.5,-11.74,10.03s-10.5,-5.73,-10.03,-11.74"
                            + "c0.47,-6.01,5.73,-10.5,11.74,-10.03c6.01,0.47,10.5,5.73,10.03,11.74z",
                    stroke = if (lightMode) ColorSwatches.baseB else ColorSwatches.baseC,
                    strokeLineWidth = 3.45f,
                    description = "orange touch target right",
                )

                // Used for the side lines and for the outlines of the while, if, else and bummer
                // boxes, so all of them change color with the theme together.
                val lineColor = if (lightMode) ColorSwatches.gray800 else ColorSwatches.gray200

                // Two vertical strokes. One is at x 15.94 from y 160 to 228.5. The other is at x
                // 10.02 from y 138.6 to 228.5. The longer one starts alongside the top box.
                builder.addPath(
                    stroke = lineColor,
                    pathData = "M15.94,160v68.5M10.02,138.6v89.9",
                    strokeLineWidth = 1.5f,
                    description = "code block side lines",
                )

                // Gray900 in light mode and gray50 in dark mode. It is used only for the
                // placeholder fill below.
                val textBoxColor = if (lightMode) ColorSwatches.gray900 else ColorSwatches.gray50

                // A rounded rectangle with corner radius 1.55. It spans x 21.67 to 98.2 (73.43 + 2
                // × 1.55 wide) and y 163.9 to 182.69 (15.69 + 2 × 1.55 tall). It sits in the gap
                // between the if box and the else box.
                builder.addPath(
                    fill = textBoxColor,
                    pathData = "M23.22,163.9h73.43c0.86,0,1.55,0.69,1.55,1.55v15.69c0,0.86,-0.69,1.55,-1.55,1.55"
                            + "h-73.43c-0.86,0,-1.55,-0.69,-1.55,-1.55v-15.69c0,-0.86,0.69,-1.55,1.55,-1.55z",
                    description = "code keep growing placeholder",
                )
                // A dotted frame drawn over the placeholder in gray500 in both themes. The top has
                // 11 dashes, each 3.41 long and 0.92 thick, repeating every 6.82 units from x
                // 23.22 to 91.42. Small corner pieces and vertical dashes at x 21.22 and 97.75
                // complete the sides. The tilted keep growing card is added later and covers part
                // of this frame.
                builder.addPath(
                    fill = ColorSwatches.gray500,
                    pathData = "M23.22,163.4v0.92h3.41v-0.92zM30.04,163.4v0.92h3.41v-0.92zM36.86,163.4v0.92h3.41v-0.92zM43.68,163.4v0.92h3.41v-0.92zM50.5,163.4v0.92h3.41v-0.92zM57.32,163.4v0.92h3.41v-0.92zM64.14,163.4v0.92h3.41v-0.92zM70.96,163.4v0.92h3.41v-0.92zM77.78,163.4v0.92h3.41v-0.92zM84.6,163.4v0.92h3.41v-0.92zM91.42,163.4v0.92h3.41v-0.92zM22.68,163.47c-0.83,0.23 -1.47,1 -1.47,1.94v1.39h0.92l-0,-1.44c-0,-0.3 0.24,-0.86 0.79,-1.01zM97.59,164.84c0.1,0.17 0.15,0.37 0.15,0.56v2.57h0.92v-2.65c0,-0.33 -0.17,-0.79 -0.29,-0.95zM21.22,170.22v3.41h0.92v-3.41zM97.75,171.38v3.41h0.92v-3.41zM21.22,177.04v3.41h0.92v-3.41zM97.75,178.2v2.95h0.92v-2.95z",
                    description = "code keep growing placeholder dotted line",
                )
                // The outer and inner rounded outlines are traced in opposite directions. The
                // inner one is cut out of the outer, leaving a border about 1 unit wide, for
                // example 205.5 outside and 206.53 inside at the top.
                builder.addPath(
                    fill = lineColor,
                    pathData = "M22.36,205.5c-1.71,0 -3.1,1.39 -3.1,3.1v13.94c0,1.71 1.39,3.11 3.1,3.11h42.81c1.71,0 3.11,-1.39 3.11,-3.11v-13.94c0,-1.71 -1.39,-3.1 -3.11,-3.1zM22.36,206.53h42.81c1.16,0 2.07,0.91 2.07,2.07v12.94c0,1.16 -0.91,2.07 -2.07,2.07h-42.81c-1.16,0 -2.07,-0.91 -2.07,-2.07v-12.94c0,-1.16 0.91,-2.07 2.07,-2.07z",
                    description = "code bummer box",
                )
                // Fills the else box interior from y 185.8, which lies between the outline's outer
                // edge at 185.3 and its inner edge at 186.3. It is added before the outline, so
                // the outline covers the rim of this fill.
                builder.addPath(
                    fill = if (lightMode) ColorSwatches.baseB else ColorSwatches.baseC,
                    pathData = "M18.1,185.8h22.03c1.39,0,2.51,1.12,2.51,2.51v12.5c0,1.39,-1.12,2.51,-2.51,"
                            + "2.51h-22.03c-1.39,0,-2.51,-1.12,-2.51,-2.51v-12.5c0,-1.39,1.12,-2.51,2.51,-2.51z",
                    description = "code else box background",
                )
                // The same outer-minus-inner construction as the other boxes, except that the
                // top-right corner is cut diagonally. It is cut by 3 units on the outer shape and
                // by 2 on the inner one, instead of being rounded.
                builder.addPath(
                    fill = lineColor,
                    pathData = "M18.1,185.3c-1.66,0 -3,1.35 -3,3v13.5c0,1.66 1.35,3 3,3h22.03c1.66,0 3,-1.35 3,-3v-13.5l-3,-3zM18.1,186.3h22.03l2,2v12.5c0,1.12 -0.89,2 -2,2h-22.03c-1.12,0 -2,-0.89 -2,-2v-12.5c0,-1.12 0.89,-2 2,-2z",
                    description = "code else box",
                )
                // Draws the if doing box, 1 unit thick, with its top at y 142.4. Its badge, label
                // text and caret are added later, so they paint on top.
                builder.addPath(
                    fill = lineColor,
                    pathData = "M18.1,142.4c-1.66,0 -3,1.35 -3,3v13.5c0,1.66 1.35,3 3,3h49.6c1.66,0 3,-1.35 3,-3v-13.5c0,-1.66 -1.35,-3 -3,-3zM18.1,143.4h49.6c1.12,0 2,0.89 2,2v12.5c0,1.12 -0.89,2 -2,2h-49.6c-1.12,0 -2,-0.89 -2,-2v-12.5c0,-1.12 0.89,-2 2,-2z",
                    description = "code if doing box",
                )
                // The widest box, starting at y 120.7. From top to bottom the boxes are: while
                // learning (120.7), if doing (142.4), the placeholder (163.9), else (185.3) and
                // bummer (205.5).
                builder.addPath(
                    fill = lineColor,
                    pathData = "M11.85,120.7c-1.66,-0 -3,1.35 -3,3v13.56c0,1.66 1.35,3 3,3h85.65c1.66,0 3,-1.35 3,-3v-13.56c0,-1.66 -1.35,-3 -3,-3zM11.85,121.71h85.65c1.12,0 2,0.89 2,2v12.56c0,1.12 -0.89,2 -2,2h-85.65c-1.12,0 -2,-0.89 -2,-2v-12.56c0,-1.12 0.89,-2 2,-2z",
                    description = "code while learning box",
                )

                // Purple700 in light mode and purple300 in dark mode. The same pair is written
                // inline for the if keyword and for the if doing caret.
                val codeTextColor = if (lightMode) {
                    ColorSwatches.purple700
                } else {
                    ColorSwatches.purple300
                }

                // Glyph outlines for the else label, about x 22.4 to 37.5 and y 191.5 to 197.4,
                // inside the else box.
                builder.addPath(
                    fill = codeTextColor,
                    pathData = "M24.43,197.4c-1.22,0 -2,-0.76 -2,-2.16s0.88,-2.18 2.08,-2.18c1.15,0 1.91,0.72 1.91,2.04 0,0.17 -0.01,0.32 -0.02,0.41h-2.82c0.05,0.63 0.41,0.94 0.89,0.94 0.45,0 0.68,-0.23 0.79,-0.51l1.06,0.19c-0.19,0.66 -0.76,1.27 -1.88,1.27zM23.59,194.76h1.7c-0.05,-0.43 -0.31,-0.77 -0.8,-0.77 -0.46,0 -0.79,0.27 -0.89,0.77zM27.18,197.31v-5.79h1.22v5.79h-1.22zM31.06,197.4c-1.05,0 -1.73,-0.45 -1.86,-1.24l1.1,-0.22c0.08,0.35 0.35,0.55 0.79,0.55 0.47,0 0.68,-0.14 0.68,-0.37 0,-0.22 -0.11,-0.31 -0.59,-0.4l-0.58,-0.11c-0.81,-0.16 -1.27,-0.48 -1.27,-1.21 0,-0.88 0.74,-1.33 1.78,-1.33 0.96,0 1.66,0.45 1.79,1.21l-1.07,0.22c-0.06,-0.31 -0.28,-0.53 -0.75,-0.53 -0.43,0 -0.63,0.14 -0.63,0.36s0.14,0.3 0.55,0.37l0.53,0.1c0.85,0.15 1.37,0.49 1.37,1.24 0,0.83 -0.63,1.38 -1.84,1.38zM35.48,197.4c-1.22,0 -2,-0.76 -2,-2.16s0.88,-2.18 2.08,-2.18c1.15,0 1.91,0.72 1.91,2.04 0,0.17 -0.01,0.32 -0.02,0.41h-2.82c0.05,0.63 0.41,0.94 0.89,0.94 0.45,0 0.68,-0.23 0.79,-0.51l1.06,0.19c-0.19,0.66 -0.76,1.27 -1.88,1.27zM34.65,194.76h1.7c-0.05,-0.43 -0.31,-0.77 -0.8,-0.77 -0.46,0 -0.79,0.27 -0.89,0.77z",
                    description = "code else text",
                )

                // Feeds the three glow gradients through .value and the card outline directly. The
                // same blue700/blue300 pair is repeated inline for the while, bummer and caret
                // paths.
                val keepGrowingGlowColor = if (lightMode) {
                    ColorSwatches.blue700
                } else {
                    ColorSwatches.blue300
                }

                // BaseB in light mode and baseC in dark mode. This is the same pair used for the
                // touch-target rings and the else box background.
                val keepGrowingBoxColor = if (lightMode) {
                    ColorSwatches.baseB
                } else {
                    ColorSwatches.baseC
                }

                // Rotates its contents by 10 degrees around (70, 185), so the axis-aligned glow
                // rectangle follows the tilted card. An empty clip list adds no clipping.
                builder.group(
                    clipPathData = listOf(),
                    name = "code keep growing glow center",
                    rotate = 10f,
                    pivotX = 70f,
                    pivotY = 185f,
                ) {
                    // A vertical gradient from y 165 to 215. Alpha is 0 at the top, 0.4 at the
                    // midline y 190, and 0 at the bottom. That works out to 0.4 × (1 − |y − 190| /
                    // 25) across the strip from x 25 to 121.
                    builder.addPath(
                        fill = Brush.linearGradient(
                            0f to keepGrowingGlowColor.value.copy(alpha = 0f),
                            .5f to keepGrowingGlowColor.value.copy(alpha = .4f),
                            1f to keepGrowingGlowColor.value.copy(alpha = 0f),
                            start = Offset(70f, 165f),
                            end = Offset(70f, 215f),
                        ),
                        pathData = "M25,165H121V215H25z",
                    )
                }

                // This group uses the same angle and pivot as the center strip, so both end caps
                // stay aligned with it after rotation.
                builder.group(clipPathData = listOf(), name = "code keep growing glow sides", rotate = 10f,
                    pivotX = 70f, pivotY = 185f) {
                    // The left cap covers x 3 to 25, with a radial gradient centered on the
                    // strip's left edge at (25, 190) with radius 25. Along x 25, its alpha 0.4 ×
                    // (1 − |y − 190| / 25) equals the center strip's. For example, y 177.5 gives
                    // 0.2 on both sides, so no seam shows. At the far edge, (3, 190) is 22 away
                    // and gives 0.4 × 3 / 25 = 0.048.
                    builder.addPath(
                        fill = Brush.radialGradient(
                            0f to keepGrowingGlowColor.value.copy(alpha = .4f),
                            1f to keepGrowingGlowColor.value.copy(alpha = 0f),
                            center = Offset(25f, 190f),
                            radius = 25f,
                        ),
                        pathData = "M3,165H25V215H3z",
                    )
                    // The right cap mirrors the left one, centered at (121, 190) and covering x
                    // 121 to 145. Its outer edge is 24 units away and reaches alpha 0.4 × 1 / 25 =
                    // 0.016.
                    builder.addPath(
                        fill = Brush.radialGradient(
                            0f to keepGrowingGlowColor.value.copy(alpha = .4f),
                            1f to keepGrowingGlowColor.value.copy(alpha = 0f),
                            center = Offset(121f, 190f),
                            radius = 25f,
                        ),
                        pathData = "M121,165H145V215H121z",
                    )
                }

                // The card is drawn already tilted in its own coordinates. The top edge rises
                // 16.13 over 91.49, a slope of 0.176, which is tan 10 degrees and matches the glow
                // groups' rotation. It is added after the glows, so they show only around the
                // card, and it covers part of the placeholder.
                builder.addPath(
                    fill = keepGrowingBoxColor,
                    pathData = "M28.44,169.46l91.49,16.13c1.77,0.31 2.94,2 2.63,3.76l-2.89,16.4"
                            + "c-0.31,1.77 -2,2.94 -3.76,2.63l-91.49,-16.13c-1.77,-0.31 -2.94,-2 -2.63,-3.76l2.89,"
                            + "-16.4c0.31,-1.77 2,-2.94 3.76,-2.63z",
                    description = "code keep growing background",
                )
                // The card outline, built as an outer rounded shape minus an inner one like the
                // other boxes, but with the 10 degree tilt. It is added after the card fill, so
                // its border sits on top.
                builder.addPath(
                    fill = keepGrowingGlowColor,
                    pathData = "M28.64,168.8c-2.11,-0.37 -4.14,1.04 -4.51,3.16l-3.07,17.38c-0.37,2.11 1.04,4.14 3.16,4.51l91.49,16.13c2.11,0.37 4.14,-1.05 4.51,-3.16l3.07,-17.38c0.37,-2.11 -1.05,-4.14 -3.16,-4.51zM28.41,170.08 L119.9,186.21c1.43,0.25 2.36,1.58 2.11,3l-2.89,16.4c-0.25,1.43 -1.58,2.36 -3,2.11l-91.49,-16.13c-1.43,-0.25 -2.36,-1.58 -2.1,-3l2.89,-16.4c0.25,-1.43 1.58,-2.36 3,-2.11z",
                    description = "code keep growing box",
                )

                // Gray200 in light mode and baseB in dark mode. It is shared by the three large
                // words and by the mask path that later patches over the graph curve.
                val learnTextColor = if (lightMode) ColorSwatches.gray200 else ColorSwatches.baseB

                // The first large word, with its bottom near y 105.9, just above the first rule
                // line at 106.7.
                builder.addPath(
                    fill = learnTextColor,
                    pathData = "M88.76,98.83 l2.9,-15.21h5.69v22.25h-52.78v-7.04h8.18v-56.3h-8.18v-7.04h29.08v7.04h-8.9v56.3zM127.47,106.8c-7.11,0 -12.7,-2.24 -16.77,-6.73 -4.07,-4.49 -6.11,-10.73 -6.11,-18.73 0,-8.42 2.17,-14.8 6.52,-19.15 4.35,-4.42 9.87,-6.62 16.56,-6.62 6.76,0 11.97,2.07 15.63,6.21s5.49,9.97 5.49,17.49v1.45c0,0.62 -0.03,1.17 -0.1,1.66h-32.4c0.07,5.11 0.96,9.35 2.69,12.73 1.73,3.38 4.97,5.07 9.73,5.07 3.52,0 6.28,-0.79 8.28,-2.38 2.07,-1.59 3.38,-4.04 3.93,-7.35h6.83c-0.97,5.38 -3.04,9.45 -6.21,12.21 -3.11,2.76 -7.8,4.14 -14.08,4.14zM127.68,61.67c-3.45,0 -6.11,1.31 -7.97,3.93 -1.79,2.55 -2.9,6.31 -3.31,11.28h21.84c-0.07,-4.76 -0.93,-8.49 -2.59,-11.18 -1.59,-2.69 -4.24,-4.04 -7.97,-4.04zM205.92,95.2c0,3.86 -0.83,6.76 -2.48,8.69 -1.66,1.86 -4.21,2.79 -7.66,2.79 -3.45,0 -5.93,-0.86 -7.45,-2.59 -1.52,-1.79 -2.24,-4.38 -2.17,-7.76v-1.35c-1.1,3.11 -3.14,5.83 -6.11,8.18 -2.9,2.35 -6.62,3.52 -11.18,3.52 -4.21,0 -7.45,-1.21 -9.73,-3.62s-3.42,-5.62 -3.42,-9.63c0,-2.76 0.55,-5.11 1.66,-7.04 1.17,-1.93 2.76,-3.48 4.76,-4.66 2,-1.24 4.35,-2.14 7.04,-2.69s5.59,-0.83 8.69,-0.83h7.04l0.1,-3.52c0.07,-4.55 -0.76,-7.9 -2.48,-10.04 -1.73,-2.21 -4.42,-3.31 -8.07,-3.31 -1.73,0 -3.31,0.21 -4.76,0.62 -1.45,0.34 -2.62,0.97 -3.52,1.86 1.1,0.34 1.9,1 2.38,1.97 0.55,0.9 0.83,1.9 0.83,3 0,1.93 -0.55,3.38 -1.66,4.35 -1.03,0.9 -2.41,1.35 -4.14,1.35 -1.93,0 -3.41,-0.52 -4.45,-1.55 -0.97,-1.1 -1.45,-2.69 -1.45,-4.76 0,-2.21 0.55,-4.11 1.66,-5.69s2.52,-2.9 4.24,-3.93c1.79,-1.03 3.8,-1.79 6,-2.28 2.28,-0.48 4.52,-0.72 6.73,-0.72 6.14,0 10.97,1.52 14.49,4.55 3.59,2.97 5.31,8.11 5.17,15.42l-0.41,19.35c-0.07,1.93 0.07,3.45 0.41,4.55 0.41,1.03 1.28,1.55 2.59,1.55 1.1,0 1.9,-0.52 2.38,-1.55 0.55,-1.03 0.83,-2.52 0.83,-4.45v-2.48h4.14zM184.81,86.4 L184.91,82.78h-5.69c-3.73,0 -6.83,0.79 -9.31,2.38 -2.41,1.52 -3.62,3.97 -3.62,7.35 0,2.14 0.59,3.9 1.76,5.28 1.24,1.31 2.97,1.97 5.18,1.97 2.97,0 5.62,-1.21 7.97,-3.62 2.35,-2.48 3.55,-5.73 3.62,-9.73zM227.38,81.54v17.91h9.52v6.42h-27.94v-6.42h7.14v-36.74h-7.14v-6.42h17.28v12c1.31,-3.59 3.35,-6.55 6.11,-8.9 2.83,-2.41 5.86,-3.62 9.11,-3.62 3.04,0 5.31,0.79 6.83,2.38 1.59,1.59 2.38,3.69 2.38,6.31 0,1.93 -0.48,3.59 -1.45,4.97 -0.97,1.31 -2.52,1.97 -4.66,1.97 -1.93,0 -3.35,-0.48 -4.24,-1.45 -0.9,-1.03 -1.35,-2.41 -1.35,-4.14 0,-0.83 0.17,-1.59 0.52,-2.28 0.41,-0.76 0.97,-1.28 1.66,-1.55 -0.28,-0.07 -0.59,-0.14 -0.93,-0.21 -0.28,-0.07 -0.55,-0.1 -0.83,-0.1 -1.31,0 -2.69,0.45 -4.14,1.35 -1.45,0.83 -2.76,2.07 -3.93,3.73 -1.1,1.66 -2.04,3.73 -2.79,6.21s-1.14,5.35 -1.14,8.59zM293.42,99.45v-23.91c0,-4.21 -0.59,-7.35 -1.76,-9.42 -1.1,-2.07 -3.21,-3.11 -6.31,-3.11 -1.73,0 -3.31,0.52 -4.76,1.55 -1.45,0.97 -2.69,2.28 -3.73,3.93 -1.03,1.66 -1.86,3.59 -2.48,5.8 -0.55,2.14 -0.83,4.38 -0.83,6.73v18.42h5.9v6.42h-24.32v-6.42h7.14v-36.74h-7.14v-6.42h17.8v12.11c1.31,-3.45 3.48,-6.42 6.52,-8.9s6.45,-3.73 10.25,-3.73c5.18,0 8.97,1.41 11.38,4.24s3.62,7.28 3.62,13.35v26.08h7.14v6.42h-24.22v-6.42z",
                    description = "Learn text",
                )
                // The second word. Its baseline falls around y 199.6, on the second rule line at
                // 199.67, and its descender drops below to about 225.
                builder.addPath(
                    fill = learnTextColor,
                    pathData = "M155.5,199.6c-4.35,0 -7.9,-1.17 -10.66,-3.52 -2.69,-2.35 -4.55,-5.35 -5.59,-9.01l-4.97,11.7h-4.97v-63.96h-7.14v-6.42h18.42v31.78c1.31,-3.17 3.38,-5.86 6.21,-8.07 2.9,-2.28 6.35,-3.42 10.35,-3.42 2.62,0 5.07,0.48 7.35,1.45 2.35,0.97 4.35,2.45 6,4.45 1.73,1.93 3.07,4.45 4.04,7.55 1.03,3.11 1.55,6.76 1.55,10.97 0,8.49 -1.93,15.04 -5.8,19.66 -3.8,4.55 -8.73,6.83 -14.8,6.83zM152.91,192.98c4,0 6.9,-1.69 8.69,-5.07 1.86,-3.45 2.8,-8.31 2.8,-14.59 0,-5.66 -0.9,-10.04 -2.69,-13.14s-4.59,-4.66 -8.38,-4.66c-2,0 -3.83,0.55 -5.49,1.66 -1.59,1.1 -2.93,2.52 -4.04,4.24 -1.03,1.73 -1.83,3.66 -2.38,5.8s-0.83,4.24 -0.83,6.31v0.93c0,2.35 0.28,4.66 0.83,6.93 0.55,2.21 1.35,4.17 2.38,5.9s2.31,3.11 3.83,4.14 3.28,1.55 5.28,1.55zM209.26,207.88c-0.83,2.28 -1.76,4.49 -2.79,6.62s-2.24,4 -3.62,5.59c-1.38,1.66 -2.97,2.97 -4.76,3.93 -1.79,1.03 -3.9,1.55 -6.31,1.55 -2.97,0 -5.38,-0.79 -7.24,-2.38 -1.79,-1.52 -2.69,-3.76 -2.69,-6.73 0,-1.93 0.52,-3.52 1.55,-4.76 1.1,-1.17 2.62,-1.76 4.55,-1.76 1.66,0 2.9,0.45 3.73,1.35 0.9,0.9 1.35,2.11 1.35,3.62 0,1.17 -0.31,2.21 -0.93,3.11 -0.55,0.97 -1.31,1.59 -2.28,1.86 0.28,0.14 0.59,0.21 0.93,0.21 0.41,0.07 0.79,0.1 1.14,0.1 1.93,0 3.72,-1.03 5.38,-3.11 1.73,-2 3.24,-4.76 4.55,-8.28l3.83,-10.04h-5.49l-16.25,-43.16h-5.69v-6.42h24.01v6.42h-6.62l13.14,34.88 12.52,-34.88h-7.04v-6.42h19.66v6.42h-5.49l-19.15,52.27z",
                    description = "by text",
                )
                // The third word. Its baseline is around y 292.2, on the third rule line at
                // 292.64. Its descender reaches down to about 318.
                builder.addPath(
                    fill = learnTextColor,
                    pathData = "M86.53,292.2v-11.18c-1.31,3.52 -3.35,6.42 -6.11,8.69 -2.69,2.21 -6.11,3.31 -10.25,3.31 -5.93,0 -10.8,-2.14 -14.59,-6.42 -3.8,-4.35 -5.69,-10.87 -5.69,-19.56 0,-4.14 0.55,-7.76 1.66,-10.87 1.1,-3.17 2.59,-5.8 4.45,-7.87 1.93,-2.07 4.14,-3.62 6.62,-4.66s5.07,-1.55 7.76,-1.55c3.38,0 6.38,0.83 9,2.48s4.59,3.93 5.9,6.83v-23.18h-7.97v-6.42h19.25v63.96h7.14v6.42zM73.49,286.2c2,0 3.73,-0.48 5.18,-1.45 1.52,-1.03 2.76,-2.38 3.73,-4.04 0.97,-1.66 1.66,-3.55 2.07,-5.69 0.48,-2.21 0.72,-4.49 0.72,-6.83v-1.66c0,-5.18 -0.97,-9.38 -2.9,-12.63 -1.86,-3.31 -4.8,-4.97 -8.8,-4.97 -4.14,0 -7.18,1.59 -9.11,4.76 -1.86,3.17 -2.79,7.66 -2.79,13.46 0,6 0.93,10.7 2.79,14.08 1.93,3.31 4.97,4.97 9.11,4.97zM131.48,293.13c-7.45,0 -13.25,-2.24 -17.39,-6.73 -4.14,-4.55 -6.21,-10.9 -6.21,-19.04 0,-8.21 2.07,-14.49 6.21,-18.84 4.14,-4.42 9.94,-6.62 17.39,-6.62s13.25,2.17 17.39,6.52 6.21,10.63 6.21,18.84c0,8.14 -2.07,14.49 -6.21,19.04s-9.94,6.83 -17.39,6.83zM131.48,286.61c4.14,0 7.14,-1.62 9,-4.86 1.93,-3.24 2.9,-8.04 2.9,-14.39 0,-6.21 -0.97,-10.9 -2.9,-14.08 -1.86,-3.17 -4.86,-4.76 -9,-4.76 -4.07,0 -7.07,1.62 -9.01,4.86 -1.93,3.17 -2.9,7.83 -2.9,13.97 0,6.35 0.97,11.14 2.9,14.39s4.93,4.86 9.01,4.86zM173.74,235.17c-2.14,0 -3.86,-0.62 -5.18,-1.86 -1.24,-1.31 -1.86,-2.97 -1.86,-4.97 0,-1.93 0.62,-3.52 1.86,-4.76 1.31,-1.31 3.04,-1.97 5.18,-1.97s3.8,0.66 4.97,1.97c1.24,1.24 1.86,2.83 1.86,4.76 0,2.07 -0.62,3.73 -1.86,4.97 -1.17,1.24 -2.83,1.86 -4.97,1.86zM179.95,242.62v43.16h7.04v6.42h-25.46v-6.42h7.04v-36.74h-7.04v-6.42zM229.81,285.78v-23.91c0,-4.21 -0.59,-7.35 -1.76,-9.42 -1.1,-2.07 -3.21,-3.11 -6.31,-3.11 -1.73,0 -3.31,0.52 -4.76,1.55 -1.45,0.97 -2.69,2.28 -3.73,3.93s-1.86,3.59 -2.48,5.8c-0.55,2.14 -0.83,4.38 -0.83,6.73v18.42h5.9v6.42h-24.32v-6.42h7.14v-36.74h-7.14v-6.42h17.8v12.11c1.31,-3.45 3.48,-6.42 6.52,-8.9s6.45,-3.73 10.25,-3.73c5.18,0 8.97,1.41 11.38,4.24s3.62,7.28 3.62,13.35v26.08h7.14v6.42h-24.22v-6.42zM254.72,259.8c0,-2.97 0.59,-5.55 1.76,-7.76 1.24,-2.28 2.86,-4.14 4.86,-5.59 2,-1.52 4.31,-2.66 6.93,-3.42 2.69,-0.76 5.45,-1.14 8.28,-1.14 2.55,0 4.97,0.28 7.24,0.83s4.28,1.35 6,2.38c1.31,-2 2.97,-3.59 4.97,-4.76 2.07,-1.17 4.31,-1.76 6.73,-1.76 2.48,0 4.35,0.55 5.59,1.66 1.31,1.03 1.97,2.52 1.97,4.45 0,1.59 -0.38,2.9 -1.14,3.93 -0.76,0.97 -1.93,1.45 -3.52,1.45 -1.66,0 -2.86,-0.38 -3.62,-1.14 -0.69,-0.83 -1.03,-1.97 -1.03,-3.42 0,-0.34 0.04,-0.65 0.1,-0.93 0.14,-0.34 0.24,-0.62 0.31,-0.83h-0.31c-1.52,0 -2.86,0.31 -4.04,0.93 -1.1,0.62 -2.1,1.52 -3,2.69 1.59,1.45 2.83,3.24 3.73,5.38 0.9,2.07 1.35,4.42 1.35,7.04 0,3.11 -0.55,5.8 -1.66,8.07 -1.1,2.21 -2.62,4.07 -4.55,5.59 -1.86,1.45 -4.11,2.52 -6.73,3.21 -2.55,0.69 -5.35,1.03 -8.38,1.03 -1.86,0 -3.69,-0.14 -5.49,-0.41 -1.73,-0.34 -3.38,-0.79 -4.97,-1.35 -1.66,0.34 -2.86,0.97 -3.62,1.86 -0.69,0.83 -1.03,1.86 -1.03,3.11 0,2.07 0.83,3.52 2.48,4.35 1.66,0.76 4.55,1.14 8.69,1.14h11.59c6.69,0 11.76,1.03 15.21,3.11 3.52,2.07 5.28,5.76 5.28,11.07 0,3.66 -0.83,6.69 -2.48,9.11 -1.59,2.48 -3.76,4.45 -6.52,5.9 -2.69,1.52 -5.86,2.59 -9.52,3.21 -3.66,0.69 -7.45,1.03 -11.38,1.03 -7.18,0 -12.94,-1.17 -17.28,-3.52s-6.52,-6.07 -6.52,-11.18c0,-2.97 0.79,-5.24 2.38,-6.83s3.52,-2.8 5.8,-3.62c-1.93,-1.1 -3.38,-2.52 -4.35,-4.24 -0.9,-1.79 -1.35,-3.86 -1.35,-6.21 0,-2.48 0.76,-4.66 2.28,-6.52s3.59,-3.14 6.21,-3.83c-2.14,-1.45 -3.9,-3.31 -5.28,-5.59 -1.31,-2.35 -1.97,-5.18 -1.97,-8.49zM276.66,272.63c3.73,0 6.31,-1.14 7.76,-3.41 1.45,-2.35 2.17,-5.52 2.17,-9.52 0,-3.93 -0.76,-7.04 -2.28,-9.31 -1.45,-2.28 -4.04,-3.42 -7.76,-3.42 -3.52,0 -6.14,1.14 -7.87,3.42s-2.59,5.38 -2.59,9.31 0.83,7.07 2.48,9.42c1.73,2.35 4.42,3.52 8.07,3.52zM274.69,313.72h1.35c2.35,0 4.76,-0.17 7.24,-0.52s4.73,-0.93 6.73,-1.76c2.07,-0.83 3.76,-1.9 5.07,-3.21s1.97,-2.93 1.97,-4.86c0,-2.55 -0.9,-4.28 -2.69,-5.18 -1.73,-0.83 -4.52,-1.24 -8.38,-1.24l-16.56,-0.1c-0.97,0 -1.9,-0.04 -2.79,-0.1s-1.73,-0.17 -2.48,-0.31c-1.66,0.55 -2.86,1.41 -3.62,2.59 -0.69,1.24 -1.03,2.8 -1.03,4.66 0,3.52 1.31,6.07 3.93,7.66s6.38,2.38 11.28,2.38z",
                    description = "doing text",
                )

                // Blue800 in light mode and blue200 in dark mode. It is used only for the graph
                // curve stroke.
                val graphCurveColor = if (lightMode) ColorSwatches.blue800 else ColorSwatches.blue200

                // Two cubic segments. The first runs from (275.1, 274.5) up to (289.91, 257.44).
                // The second sweeps down to (331.57, 331.52), ending by the dotted line. The 0.67
                // alpha applies to this stroke only.
                builder.addPath(
                    stroke = graphCurveColor,
                    strokeAlpha = 0.67f,
                    pathData = "M275.1,274.5c3.3,-9.01 7.74,-17.06 14.81,-17.06 23.14,0 16.47,74.08 41.66,74.08",
                    strokeLineWidth = 3f,
                    description = "graph curve",
                )
                // Dashes at x 330.4, each 1.11 wide and 6.11 tall, repeating every 12.22 units:
                // 253.9, 266.12, 278.34, then 302.78, 315 and 327.22. The slot at 290.56 is left
                // out, which is where the blue target at y 293.4 sits. The color pair is the
                // reverse of the ring pair: baseC in light mode, baseB in dark mode.
                builder.addPath(
                    fill = if (lightMode) ColorSwatches.baseC else ColorSwatches.baseB,
                    pathData = "M330.4,253.9v6.11h1.11v-6.11zM330.4,266.12v6.11h1.11v-6.11zM330.4,278.34v6.11h1.11v-6.11"
                            + "zM330.4,302.78v6.11h1.11v-6.11zM330.4,315v6.11h1.11v-6.11zM330.4,327.22v6.11h1.11v-6.11z",
                    description = "graph dotted line",
                )

                // Blue600 in light mode and blue400 in dark mode. It colors both the glow gradient
                // and the disc fill, so the two always match.
                val touchTargetBlue =
                    if (lightMode) ColorSwatches.blue600 else ColorSwatches.blue400

                // Two arcs of radius 16 from x 315.2 to 347.2 form a disc centered at (331.2,
                // 293.4). This is the same center and radius as the gradient, so the glow fades to
                // transparent at the disc edge.
                builder.addPath(
                    pathData = "M315.2,293.4a16,16 0,1 1,32 0a16,16 0,1 1,-32 0",
                    description = "blue touch target glow",
                    fill = Brush.radialGradient(
                        0f to touchTargetBlue.value,
                        1f to touchTargetBlue.value.copy(alpha = 0f),
                        center = Offset(331.2f, 293.4f),
                        radius = 16f,
                    ),
                )
                // A disc of radius 10.92 centered on the glow. Half of the 3.448 stroke, 1.724,
                // lies outside the disc, so the glow stays visible from about 12.64 to 16 units
                // out.
                builder.addPath(
                    fill = touchTargetBlue,
                    pathData = "M320.3,293.4c0,-6.03 4.89,-10.92 10.92,-10.92 6.03,0 10.92,4.89 10.92,10.92 0,6.03 -4.89,10.92 -10.92,10.92 -6.03,0 -10.92,-4.89 -10.92,-10.92z",
                    stroke = if (lightMode) ColorSwatches.baseB else ColorSwatches.baseC,
                    strokeLineWidth = 3.448f,
                    description = "blue touch target",
                )
                // Filled with the word color and added after the graph curve. Wherever the curve
                // crosses this outline, the letter area is painted back over it.
                builder.addPath(
                    fill = learnTextColor,
                    pathData = "M284.9,276.7c-2.55,0.69 -5.35,1.03 -8.38,1.03 -1.86,0 -3.69,-0.14 -5.49,-0.41l-2.48,-8.18c1.73,2.35 4.42,3.52 8.07,3.52 3.73,0 6.31,-1.14 7.76,-3.41z",
                    description = "graph curve text mask"
                )
                // A flat disc of radius about 9.26 centered near (208.9, 93.6), at the left end of
                // the orange line. It has no glow and a thinner 2.928 ring in the baseB/baseC
                // pair.
                builder.addPath(
                    fill = orangeShadeColor,
                    pathData = "M218.2,94.12c-0.4,5.11 -4.86,8.92 -9.97,8.52 -5.11,-0.4 -8.92,-4.86 -8.52,-9.97 0.4,-5.11 4.86,-8.92 9.97,-8.52s8.92,4.86 8.52,9.97z",
                    stroke = if (lightMode) ColorSwatches.baseB else ColorSwatches.baseC,
                    strokeLineWidth = 2.928f,
                    description = "orange touch target left",
                )
                // A rounded badge with corner radius 1, spanning x 32.14 to 65.69 and y 145.4 to
                // 157.4, inside the if box. It is added before the doing label, so the label
                // paints on top of it.
                builder.addPath(
                    fill = if (lightMode) ColorSwatches.purple100 else ColorSwatches.purple900,
                    pathData = "M33.15,145.4L64.68,145.4A1,1 0,0 1,65.69 146.4L65.69,156.4A1,1 0,0 1,64.68 157.4L33.15,"
                            + "157.4A1,1 0,0 1,32.14 156.4L32.14,146.4A1,1 0,0 1,33.15 145.4z",
                    description = "code doing background",
                )
                // A badge spanning x 52.94 to 95.49 and y 123.8 to 135.8, inside the while box,
                // underneath the learning label added later.
                builder.addPath(
                    fill = if (lightMode) ColorSwatches.blue100 else ColorSwatches.blue900,
                    pathData = "M53.94,123.8L94.49,123.8A1,1 0,0 1,95.49 124.81L95.49,134.79A1,1 0,0 1,94.49 135.8"
                            + "L53.94,135.8A1,1 0,0 1,52.94 134.79L52.94,124.81A1,1 0,0 1,53.94 123.8z",
                    description = "code learning background",
                )
                // Uses purple600 in light mode and purple400 in dark mode. These are lighter and
                // darker steps than the purple700/purple300 used for the if keyword beside it.
                builder.addPath(
                    fill = if (lightMode) ColorSwatches.purple600 else ColorSwatches.purple400,
                    pathData = "M36.91,154.5c-1.11,0 -1.87,-0.77 -1.87,-2.12 0,-1.34 0.78,-2.11 1.94,-2.11 0.51,0 0.96,0.19 1.23,0.51v-2.16h0.72v5.79h-0.7v-0.52c-0.26,0.39 -0.72,0.61 -1.32,0.61zM35.77,152.37c0,0.86 0.43,1.49 1.22,1.49 0.8,0 1.21,-0.54 1.21,-1.31v-0.39c0,-0.84 -0.51,-1.26 -1.18,-1.26 -0.76,0 -1.25,0.56 -1.25,1.47zM41.89,154.5c-1.16,0 -1.95,-0.77 -1.95,-2.12 0,-1.36 0.78,-2.11 1.95,-2.11 1.16,0 1.95,0.76 1.95,2.11 0,1.35 -0.78,2.12 -1.95,2.12zM40.67,152.38c0,0.92 0.43,1.49 1.21,1.49 0.78,0 1.21,-0.56 1.21,-1.49s-0.43,-1.48 -1.21,-1.48c-0.78,0 -1.21,0.56 -1.21,1.48zM44.85,154.41v-4.07h0.72v4.07h-0.72zM44.8,149.58v-0.83h0.82v0.83h-0.82zM46.82,154.41v-4.07h0.71v0.55c0.27,-0.41 0.8,-0.63 1.32,-0.63 0.94,0 1.54,0.5 1.54,1.46v2.69h-0.72v-2.57c0,-0.56 -0.29,-0.93 -0.98,-0.93 -0.63,0 -1.14,0.41 -1.14,1.07v2.43h-0.72zM53.29,156.15c-0.88,0 -1.62,-0.42 -1.81,-1.29l0.7,-0.1c0.17,0.56 0.65,0.78 1.11,0.78 0.75,0 1.25,-0.33 1.25,-1.17v-0.55c-0.25,0.39 -0.71,0.6 -1.32,0.6 -1.11,0 -1.88,-0.68 -1.88,-2.02 0,-1.34 0.74,-2.12 1.91,-2.12 0.52,0 1,0.19 1.26,0.56v-0.47h0.71v4.02c0,1.3 -0.82,1.78 -1.94,1.78zM52.08,152.37c0,0.88 0.46,1.41 1.21,1.41 0.8,0 1.23,-0.55 1.23,-1.21v-0.53c0,-0.76 -0.55,-1.16 -1.21,-1.16 -0.75,0 -1.23,0.6 -1.23,1.49z",
                    description = "code doing text",
                )
                // Uses blue600 in light mode and blue400 in dark mode. This sets the label apart
                // from the blue700/blue300 while keyword to its left.
                builder.addPath(
                    fill = if (lightMode) ColorSwatches.blue600 else ColorSwatches.blue400,
                    pathData = "M56.08,132.8v-5.79h0.72v5.79h-0.72zm3.61,0.09c-1.09,0,-1.87,-0.71,-1.87,-2.12c0,-1.41,0.85,-2.11,1.93,-2.11c1.07,0,1.79,0.71,1.79,1.9c0,0.15,0,0.29,-0.01,0.37h-3.02c0.04,0.88,0.49,1.33,1.18,1.33c0.63,0,0.97,-0.35,1.1,-0.73l0.64,0.14c-0.17,0.68,-0.77,1.22,-1.74,1.22zm-1.16,-2.52h2.31c-0.02,-0.63,-0.41,-1.11,-1.1,-1.11c-0.65,0,-1.1,0.38,-1.21,1.11zm5.19,2.52c-0.88,0,-1.44,-0.45,-1.44,-1.21c0,-1.04,0.86,-1.25,1.87,-1.25c0.31,0,0.53,0.01,0.8,0.02v-0.35c0,-0.58,-0.34,-0.87,-0.84,-0.87c-0.58,0,-0.89,0.34,-1,0.76l-0.68,-0.14c0.18,-0.75,0.76,-1.21,1.69,-1.21c0.91,0,1.53,0.43,1.53,1.44v2.71h-0.68v-0.47c-0.26,0.34,-0.68,0.56,-1.25,0.56zm-0.72,-1.25c0,0.39,0.3,0.65,0.76,0.65c0.68,0,1.19,-0.37,1.19,-0.9v-0.39c-0.25,-0.01,-0.41,-0.01,-0.75,-0.01c-0.58,0,-1.2,0.06,-1.2,0.64zm3.85,1.16v-4.07h0.68v0.58c0.28,-0.45,0.78,-0.58,1.17,-0.58h0.37v0.69h-0.31c-0.55,0,-1.19,0.22,-1.19,0.71v2.67h-0.72zm3.01,0v-4.07h0.71v0.55c0.27,-0.41,0.8,-0.63,1.32,-0.63c0.94,0,1.54,0.5,1.54,1.45v2.69h-0.72v-2.57c0,-0.56,-0.29,-0.93,-0.98,-0.93c-0.63,0,-1.14,0.41,-1.14,1.07v2.43h-0.72zm4.77,0v-4.07h0.72v4.07h-0.72zm-0.05,-4.83v-0.83h0.82v0.83h-0.82zm2.02,4.83v-4.07h0.71v0.55c0.27,-0.41,0.8,-0.63,1.32,-0.63c0.94,0,1.54,0.5,1.54,1.45v2.69h-0.72v-2.57c0,-0.56,-0.29,-0.93,-0.98,-0.93c-0.63,0,-1.14,0.41,-1.14,1.07v2.43h-0.72zm6.47,1.74c-0.88,0,-1.62,-0.42,-1.81,-1.29l0.7,-0.1c0.17,0.56,0.65,0.78,1.11,0.78c0.75,0,1.25,-0.33,1.25,-1.17v-0.55c-0.25,0.39,-0.71,0.6,-1.32,0.6c-1.11,0,-1.88,-0.68,-1.88,-2.02c0,-1.34,0.74,-2.12,1.91,-2.12c0.52,0,1,0.19,1.26,0.55v-0.47h0.71v4.02c0,1.3,-0.82,1.78,-1.94,1.78zm-1.21,-3.78c0,0.88,0.46,1.41,1.21,1.41c0.8,0,1.23,-0.55,1.23,-1.21v-0.53c0,-0.76,-0.55,-1.16,-1.21,-1.16c-0.75,0,-1.23,0.6,-1.23,1.49z",
                    description = "code learning text",
                )
                // The if keyword, placed about x 22.6 to 27.5, to the left of the doing badge.
                builder.addPath(
                    fill = if (lightMode) ColorSwatches.purple700 else ColorSwatches.purple300,
                    pathData = "M22.64,154.4v-4.17h1.22v4.17h-1.22zM22.62,149.66v-1.01h1.26v1.01h-1.26zM25.23,"
                            + "154.4v-3.13h-0.71v-1.04h0.71v-0.26c0,-1.06 0.55,-1.36 1.57,-1.36h0.74v1h-0.52c-0.4,"
                            + "0 -0.56,0.1 -0.56,0.47v0.14h1.01v1.04h-1.01v3.13h-1.22z",
                    description = "code if text",
                )
                // The while keyword, placed about x 28 to 48.6, between the loop icon and the
                // learning badge.
                builder.addPath(
                    fill = if (lightMode) ColorSwatches.blue700 else ColorSwatches.blue300,
                    pathData = "M29.21,132.8 l-1.19,-4.17h1.25l0.69,2.85 0.75,-2.85h1.38l0.76,2.83 0.68,-2.83h1.17l-1.19,4.17h-1.39l-0.75,-2.87 -0.79,2.87h-1.38zM35.32,132.8v-5.79h1.22v2.11c0.27,-0.33 0.69,-0.57 1.3,-0.57 0.86,0 1.47,0.5 1.47,1.46v2.8h-1.22v-2.52c0,-0.48 -0.27,-0.7 -0.75,-0.7 -0.42,0 -0.8,0.24 -0.8,0.68v2.54h-1.22zM40.31,132.8v-4.17h1.22v4.17h-1.22zM40.3,128.06v-1.01h1.26v1.01h-1.26zM42.57,132.8v-5.79h1.22v5.79h-1.22zM46.62,132.89c-1.22,0 -2,-0.76 -2,-2.16s0.88,-2.18 2.08,-2.18c1.15,0 1.91,0.72 1.91,2.04 0,0.17 -0.01,0.32 -0.02,0.41h-2.82c0.05,0.63 0.41,0.94 0.89,0.94 0.45,0 0.68,-0.23 0.79,-0.51l1.06,0.19c-0.19,0.66 -0.76,1.27 -1.88,1.27zM45.79,130.25h1.7c-0.05,-0.43 -0.31,-0.77 -0.8,-0.77 -0.46,0 -0.79,0.27 -0.89,0.77z",
                    description = "code while text",
                )
                // Thin 0.5-wide strokes placed at about x 16.2 to 21.05, left of the while
                // keyword. Each half is an L-shaped line ending in a small arrowhead.
                builder.addPath(
                    stroke = if (lightMode) ColorSwatches.blue700 else ColorSwatches.blue300,
                    pathData = "M21.05,130.6h-3.89v-2.22m0.93,0.93l-0.93,-0.93l-0.93,0.93"
                            + "m0.56,-2.41h3.89v2.22m-0.93,-0.93l0.93,0.93l0.93,-0.93",
                    description = "code while icon",
                    strokeLineWidth = .5f,
                )
                // The bummer label, placed inside the bottom box at about x 27 to 59 and y 212 to
                // 218.
                builder.addPath(
                    fill = if (lightMode) ColorSwatches.blue700 else ColorSwatches.blue300,
                    pathData = "M29.44,217.9c-0.47,0,-0.91,-0.17,-1.18,-0.5v0.41h-1.23v-5.97h1.26v2.08c0.26,-0.29,0.7,-0.49,1.27,-0.49c1,0,1.81,0.75,1.81,2.19c0,1.5,-0.82,2.29,-1.93,2.29zm-1.15,-1.9c0,0.5,0.36,0.85,0.9,0.85c0.56,0,0.91,-0.45,0.91,-1.21c0,-0.75,-0.34,-1.18,-0.91,-1.18c-0.54,0,-0.9,0.35,-0.9,0.88v0.65zm5.37,1.9c-0.89,0,-1.49,-0.53,-1.49,-1.51v-2.87h1.26v2.59c0,0.49,0.27,0.72,0.76,0.72c0.48,0,0.81,-0.3,0.81,-0.7v-2.61h1.26v4.3h-1.23v-0.48c-0.3,0.33,-0.77,0.57,-1.37,0.57zm3.67,-0.09v-4.3h1.23v0.53c0.27,-0.36,0.7,-0.61,1.33,-0.61c0.68,0,1.1,0.31,1.3,0.73c0.34,-0.49,0.86,-0.73,1.5,-0.73c0.89,0,1.5,0.53,1.5,1.51v2.87h-1.26v-2.61c0,-0.46,-0.26,-0.71,-0.75,-0.71c-0.41,0,-0.79,0.28,-0.79,0.7v2.62h-1.26v-2.6c0,-0.46,-0.26,-0.72,-0.74,-0.72c-0.42,0,-0.8,0.28,-0.8,0.7v2.62h-1.26zm7.89,0v-4.3h1.23v0.53c0.27,-0.36,0.7,-0.61,1.33,-0.61c0.68,0,1.1,0.31,1.3,0.73c0.34,-0.49,0.86,-0.73,1.5,-0.73c0.89,0,1.5,0.53,1.5,1.51v2.87h-1.26v-2.61c0,-0.46,-0.26,-0.71,-0.75,-0.71c-0.41,0,-0.79,0.28,-0.79,0.7v2.62h-1.26v-2.6c0,-0.46,-0.26,-0.72,-0.74,-0.72c-0.42,0,-0.8,0.28,-0.8,0.7v2.62h-1.26zm9.73,0.09c-1.26,0,-2.07,-0.78,-2.07,-2.23s0.91,-2.24,2.14,-2.24c1.18,0,1.97,0.75,1.97,2.1c0,0.17,-0.01,0.33,-0.02,0.42h-2.91c0.05,0.65,0.42,0.97,0.92,0.97c0.46,0,0.7,-0.24,0.81,-0.53l1.09,0.2c-0.2,0.68,-0.78,1.31,-1.94,1.31zm-0.87,-2.72h1.75c-0.05,-0.45,-0.32,-0.8,-0.83,-0.8c-0.47,0,-0.81,0.28,-0.92,0.8zm3.7,2.63v-4.3h1.22v0.52c0.31,-0.42,0.76,-0.52,1.14,-0.52h0.32v1.1h-0.4c-0.75,0,-1.03,0.22,-1.03,0.75v2.44h-1.26z",
                    description = "code bummer text",
                )
                // A rounded badge drawn in the card's tilted coordinates. It spans roughly x 60 to
                // 116.6, so it overlaps the right half of the tilted card.
                builder.addPath(
                    fill = if (lightMode) ColorSwatches.blue100 else ColorSwatches.blue900,
                    pathData = "M64,179.03L115.54,188.11A1.3,1.3 55,0 1,116.59 189.62L114.26,202.82A1.3,1.3 55,0 1,"
                            + "112.76 203.87L61.22,194.78A1.3,1.3 55,0 1,60.17 193.28L62.49,180.08A1.3,1.3 55,0 1,64 179.03z",
                    description = "code growing background",
                )
                // The pair here is blue300 in light mode and blue700 in dark mode. This is the
                // reverse of the other blue label pairs, which use the darker step in light mode.
                builder.addPath(
                    fill = if (lightMode) ColorSwatches.blue300 else ColorSwatches.blue700,
                    pathData = "M66.41,193.9c-1.13,-0.2,-1.97,-0.89,-2,-2.05l0.91,0.02c0.09,0.75,0.65,1.14,1.24,1.24c0.95,0.17,1.67,-0.14,1.86,-1.21l0.12,-0.7c-0.41,0.44,-1.03,0.61,-1.81,0.47c-1.41,-0.25,-2.24,-1.29,-1.94,-3c0.3,-1.71,1.42,-2.53,2.91,-2.27c0.66,0.12,1.21,0.47,1.48,1l0.11,-0.6l0.9,0.16l-0.9,5.11c-0.29,1.66,-1.44,2.09,-2.86,1.84zm-0.7,-5.08c-0.2,1.13,0.27,1.9,1.23,2.07c1.01,0.18,1.69,-0.42,1.84,-1.27l0.12,-0.68c0.17,-0.97,-0.45,-1.6,-1.28,-1.74c-0.95,-0.17,-1.7,0.48,-1.9,1.62zm5.13,3.58l0.91,-5.17l0.87,0.15l-0.13,0.74c0.46,-0.51,1.12,-0.56,1.62,-0.47l0.47,0.08l-0.16,0.88l-0.4,-0.07c-0.7,-0.12,-1.56,0.01,-1.67,0.63l-0.6,3.39zm5.93,1.17c-1.48,-0.26,-2.3,-1.42,-2,-3.14c0.3,-1.73,1.47,-2.51,2.95,-2.25c1.48,0.26,2.31,1.4,2,3.13c-0.3,1.72,-1.47,2.52,-2.95,2.26zm-1.06,-2.98c-0.21,1.18,0.22,2,1.21,2.16c1,0.17,1.67,-0.44,1.88,-1.62c0.21,-1.18,-0.22,-1.98,-1.21,-2.15c-1,-0.17,-1.67,0.43,-1.88,1.61zm5.82,3.7l-0.79,-5.48l0.95,0.17l0.56,4.29l2,-3.84l1.14,0.2l0.54,4.31l2.02,-3.85l0.9,0.16l-2.65,4.86l-0.98,-0.17l-0.57,-4.55l-2.14,4.07zm7.37,1.3l0.91,-5.18l0.92,0.17l-0.91,5.17zm1.02,-6.16l0.18,-1.06l1.05,0.18l-0.19,1.07zm1.49,6.6l0.91,-5.17l0.9,0.16l-0.12,0.7c0.44,-0.46,1.16,-0.63,1.82,-0.51c1.2,0.21,1.85,0.98,1.64,2.2l-0.6,3.42l-0.92,-0.16l0.58,-3.27c0.12,-0.71,-0.16,-1.25,-1.04,-1.41c-0.8,-0.14,-1.54,0.26,-1.69,1.1l-0.55,3.1zm7.84,3.66c-1.13,-0.2,-1.97,-0.9,-2,-2.05l0.91,0.02c0.09,0.75,0.65,1.14,1.24,1.24c0.95,0.17,1.67,-0.14,1.86,-1.21l0.12,-0.7c-0.41,0.44,-1.03,0.61,-1.81,0.47c-1.41,-0.25,-2.24,-1.29,-1.94,-3c0.3,-1.71,1.42,-2.53,2.91,-2.27c0.66,0.12,1.21,0.47,1.48,1l0.11,-0.6l0.9,0.16l-0.9,5.11c-0.29,1.66,-1.44,2.09,-2.86,1.84zm-0.7,-5.08c-0.2,1.13,0.27,1.9,1.23,2.07c1.01,0.18,1.69,-0.42,1.84,-1.27l0.12,-0.68c0.17,-0.97,-0.45,-1.6,-1.28,-1.74c-0.95,-0.17,-1.7,0.48,-1.9,1.62z",
                    description = "code growing text",
                )
                // Fixed blue500 in both themes. These glyphs sit in the left part of the tilted
                // card, before the growing badge.
                builder.addPath(
                    fill = ColorSwatches.blue500,
                    pathData = "M31.56,185.5l1.3,-7.37l1.55,0.28l-0.69,3.94l0.6,0.11l1.53,-1.66l1.7,0.3l-2.03,2.11l1.24,3.22l-1.74,-0.31l-0.92,-2.46l-0.59,-0.1l-0.39,2.23zm8.01,1.53c-1.55,-0.27,-2.39,-1.41,-2.07,-3.2s1.61,-2.57,3.14,-2.3c1.46,0.26,2.27,1.35,1.98,3.03c-0.04,0.22,-0.08,0.41,-0.12,0.52l-3.59,-0.63c-0.08,0.81,0.31,1.29,0.92,1.4c0.57,0.1,0.92,-0.14,1.12,-0.48l1.31,0.48c-0.39,0.8,-1.25,1.45,-2.68,1.19zm-0.47,-3.55l2.16,0.38c0.04,-0.56,-0.23,-1.05,-0.85,-1.16c-0.58,-0.1,-1.06,0.17,-1.31,0.78zm6.25,4.57c-1.55,-0.27,-2.39,-1.41,-2.07,-3.2c0.32,-1.79,1.61,-2.57,3.14,-2.3c1.46,0.26,2.27,1.35,1.98,3.03c-0.04,0.22,-0.08,0.41,-0.12,0.52l-3.59,-0.63c-0.08,0.81,0.31,1.29,0.92,1.4c0.57,0.1,0.92,-0.14,1.12,-0.48l1.31,0.48c-0.39,0.8,-1.25,1.45,-2.68,1.19zm-0.47,-3.55l2.16,0.38c0.04,-0.56,-0.23,-1.05,-0.85,-1.16c-0.58,-0.1,-1.06,0.17,-1.31,0.78zm3.62,6.16l1.31,-7.41l1.52,0.26l-0.11,0.64c0.39,-0.41,1.03,-0.58,1.74,-0.45c1.26,0.22,2.07,1.32,1.75,3.09c-0.33,1.86,-1.54,2.64,-2.92,2.39c-0.57,-0.1,-1.01,-0.36,-1.29,-0.74l-0.44,2.48zm2.32,-4.07c-0.11,0.61,0.25,1.13,0.93,1.25c0.7,0.12,1.22,-0.34,1.39,-1.28c0.16,-0.93,-0.16,-1.54,-0.87,-1.66c-0.66,-0.12,-1.19,0.25,-1.31,0.92z",
                    description = "code keep text",
                )
                // A stroked chevron 3.52 wide and 1.76 deep, at x 59.06 to 62.58. It fits inside
                // the doing badge, whose right edge is at 65.69.
                builder.addPath(
                    pathData = "M59.06,150.6 l1.76,1.75 1.76,-1.75",
                    description = "code if doing caret",
                    stroke = if (lightMode) ColorSwatches.purple700 else ColorSwatches.purple300,
                    strokeLineWidth = .7f,
                )
                // A filled, tilted chevron near the right end of the card, at about x 106.8 to
                // 111.4. It is fixed blue500, like the keep label.
                builder.addPath(
                    fill = ColorSwatches.blue500,
                    pathData = "M106.8,194 l0.75,-0.52 1.58,2.26 2.26,-1.58 0.52,0.75 -3,2.11z",
                    description = "code keep growing caret",
                )
                // A chevron of the same size as the doing caret, at x 89.08 to 92.6, inside the
                // learning badge, which ends at 95.49.
                builder.addPath(
                    pathData = "M89.08,129 l1.76,1.75 1.76,-1.75",
                    description = "code while learning caret",
                    stroke = if (lightMode) ColorSwatches.blue700 else ColorSwatches.blue300,
                    strokeLineWidth = .7f,
                )
            }

            // Freezes the added paths into one vector with the colors already resolved. Later
            // calls in the same theme get this vector back unchanged, without rereading the
            // swatches.
            imageVector = builder.build()
            // The same flag that picked the slot to read also picks the slot to write. This means
            // a vector built with light colors is never returned in dark mode, and a dark vector
            // is never returned in light mode.
            if (lightMode) {
                _icon = imageVector
            } else {
                _altIcon = imageVector
            }
        }
        // Every call creates a new Illustration, but it wraps the vector stored for the current
        // theme.
        val illustration = Illustration(imageVector)
        // Closes the replace group opened at the start of invoke, after both the build path and
        // the cached path have joined here.
        composer.endReplaceGroup()
        return illustration
    }
}
