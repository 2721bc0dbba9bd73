/*
 * Builds the party-popper ImageVector on the first read of getPaywallPartyPopper and returns the
 * cached _partyPopper on every later read. All fourteen paths use solid ColorSwatches fills in
 * call order. The red500, yellow500 and baseB layers come first, and the small pieces follow on
 * top. Swapping any two overlapping calls changes which color is visible.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

private var _partyPopper: ImageVector? = null

val IconScope.getPaywallPartyPopper: ImageVector
    get() {
        if (_partyPopper != null) {
            return _partyPopper!!
        }
        // This viewport is not square (25 by 24), and the 25 by 24 dp default keeps one unit per
        // dp without stretching.
        _partyPopper =
            ImageVector.Builder(
                name = "PaywallPartyPopper",
                defaultWidth = 25.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 25f,
                viewportHeight = 24f,
            )
                .apply {
                    // The red500 base goes down first, and the yellow500 and baseB paths that
                    // follow are painted over parts of it.
                    drawPath(
                        path =
                            "m19.24 19.2-17.28 4.8 2.88-19.2h3.36l11.04 11.04v3.36z",
                        fill = ColorSwatches.red500,
                    )
                }
                .apply {
                    // One call fills three closed subpaths with the same yellow500.
                    drawPath(
                        path =
                            "m11.73 21.29-4.197 1.166-4.642-4.642 0.6994-4.663 8.139 8.139zm1.062-0.2951-9.025-9.025 1.075-7.167h3.36l11.04 11.04v3.36l-6.451 1.792zm-10.08-2 3.756 3.756-4.508 1.252 0.7513-5.009z",
                        fill = ColorSwatches.yellow500,
                    )
                }
                .apply {
                    drawPath(
                        path = "m4.84 7.68v-2.88h3.36l11.04 11.04v3.36h-2.88l-11.52-11.52z",
                        fill = ColorSwatches.baseB,
                    )
                }
                .apply {
                    // The path starts with a lowercase m, which SVG path syntax treats as absolute
                    // when it comes first. It draws a diamond 2.4 wide and 4.8 tall centred on
                    // (12.04, 2.4). The next path is 4.8 wide and 2.4 tall around the same centre,
                    // so together they form a four-pointed pink500 sparkle.
                    drawPath(
                        path = "m10.84 2.4 1.2-2.4 1.2 2.4-1.2 2.4-1.2-2.4z",
                        fill = ColorSwatches.pink500,
                    )
                }
                .apply {
                    drawPath(
                        path = "m12.04 1.2 2.4 1.2-2.4 1.2-2.4-1.2 2.4-1.2z",
                        fill = ColorSwatches.pink500,
                    )
                }
                .apply {
                    // The same pair of diamonds, shifted 9.6 to the right so it centres on (21.64,
                    // 2.4) in yellow500.
                    drawPath(
                        path = "m20.44 2.4 1.2-2.4 1.2 2.4-1.2 2.4-1.2-2.4z",
                        fill = ColorSwatches.yellow500,
                    )
                }
                .apply {
                    drawPath(
                        path = "m21.64 1.2 2.4 1.2-2.4 1.2-2.4-1.2 2.4-1.2z",
                        fill = ColorSwatches.yellow500,
                    )
                }
                .apply {
                    // Each of the next four paths is a slanted strip. Its corners step 1.44 along
                    // both axes at each end, and its colors alternate between pink500, blue500 and
                    // red500.
                    drawPath(
                        path = "m18.76 9.12-1.44-1.44-6.24 6.24 1.44 1.44 6.24-6.24z",
                        fill = ColorSwatches.pink500,
                    )
                }
                .apply {
                    drawPath(
                        path = "m23.8 11.28-1.44-1.44-5.76 5.76 1.44 1.44 5.76-5.76z",
                        fill = ColorSwatches.blue500,
                    )
                }
                .apply {
                    drawPath(
                        path = "m10.12 8.64-1.44-1.44-2.16 2.16 1.44 1.44 2.16-2.16z",
                        fill = ColorSwatches.red500,
                    )
                }
                .apply {
                    drawPath(
                        path = "m18.04 4.8-1.44-1.44-3.12 3.12 1.44 1.44 3.12-3.12z",
                        fill = ColorSwatches.red500,
                    )
                }
                .apply {
                    // Draws a diamond 2.88 across, centred on (2.44, 2.4). The next path repeats
                    // it centred on (21.64, 22.56), placing the two yellow500 dots in opposite
                    // corners.
                    drawPath(
                        path = "m3.88 2.4-1.44-1.44-1.44 1.44 1.44 1.44 1.44-1.44z",
                        fill = ColorSwatches.yellow500,
                    )
                }
                .apply {
                    drawPath(
                        path = "m23.08 22.56-1.44-1.44-1.44 1.44 1.44 1.44 1.44-1.44z",
                        fill = ColorSwatches.yellow500,
                    )
                }
                .apply {
                    // Its steps are 1.405 rather than 1.44, so this last red500 strip is slightly
                    // narrower than the earlier ones.
                    drawPath(
                        path = "m11.01 5.28-1.405-1.405-2.64 2.64 1.405 1.405 2.64-2.64z",
                        fill = ColorSwatches.red500,
                    )
                }
                .build()

        return _partyPopper!!
    }
