/*
 * Builds the rocket ImageVector once on the first read of getPaywallRocket and keeps it in
 * _paywallRockerIcon for every later read. The yellow500 sparkles come first, then the red500 and
 * yellow500 flame shapes, then the gray300 body and its gray500 pieces. The baseB highlight and
 * the stroked lines come last. Because paths are painted in call order, each group sits above the
 * ones before it.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

private var _paywallRockerIcon: ImageVector? = null

val IconScope.getPaywallRocket: ImageVector
    get() {
        if (_paywallRockerIcon != null) {
            return _paywallRockerIcon!!
        }
        // 64 dp over a 64-unit viewport gives one unit per dp at the default size.
        _paywallRockerIcon =
            ImageVector.Builder(
                name = "PaywallRocket",
                defaultWidth = 64.0.dp,
                defaultHeight = 64.0.dp,
                viewportWidth = 64f,
                viewportHeight = 64f,
            )
                .apply {
                    // The starting point has y -0.4883, just past the viewport's top edge, and the
                    // following relative curves build the star outline from there.
                    drawPath(
                        path =
                            "m34.47-0.4883c-0.8313 1.987-1.663 3.974-2.494 5.961 0.9672 1.924 1.934 3.849 2.902 5.773-1.987-0.8313-3.974-1.663-5.961-2.494-1.924 0.9672-3.849 1.934-5.773 2.902 0.8313-1.987 1.663-3.974 2.494-5.961-0.9672-1.924-1.934-3.849-2.902-5.773 1.987 0.8313 3.974 1.663 5.961 2.494 1.924-0.9672 3.849-1.934 5.773-2.902z",
                        fill = ColorSwatches.yellow500,
                    )
                }
                .apply {
                    drawPath(
                        path = "m58.88 26.48c1.04 0.9705 2.081 1.941 3.121 2.912-0.9705 1.04-1.941 2.081-2.912 3.121-1.04-0.9705-2.081-1.941-3.121-2.912 0.9705-1.04 1.941-2.081 2.912-3.121z",
                        fill = ColorSwatches.yellow500,
                    )
                }
                .apply {
                    drawPath(
                        path = "m60.34 37.02c1.04 0.9705 2.081 1.941 3.121 2.912-1.121 1.202-2.243 2.404-3.364 3.606-1.04-0.9705-2.081-1.941-3.121-2.912 1.121-1.202 2.243-2.404 3.364-3.606z",
                        fill = ColorSwatches.yellow500,
                    )
                }
                .apply {
                    // Red500 is drawn before the yellow500 path below, so the yellow shape covers
                    // the middle of the red one.
                    drawPath(
                        path = "m22.45 34.95-10.74 1.146-5.061 5.424 5.977 0.5039-5.061 5.426 1.258 11.32 11.38 0.4688 5.061-5.426 0.916 5.928 5.061-5.424 0.3984-10.79-4.596-4.287v-0.001953l-4.596-4.287z",
                        fill = ColorSwatches.red500,
                    )
                }
                .apply {
                    drawPath(
                        path = "m16.5 43.35c2.227-2.409 4.455-4.818 6.682-7.227 2.409 2.227 4.818 4.455 7.227 6.682-2.227 2.409-4.455 4.818-6.682 7.227l-7.687 0.7299c0.1532-2.471 0.3064-4.941 0.4596-7.412z",
                        fill = ColorSwatches.yellow500,
                    )
                }
                .apply {
                    // The gray300 body is drawn after both flame paths, so where they overlap it
                    // hides them.
                    drawPath(
                        path = "m57.21 5.587-14.76 2.592-22.44 24.06-2.041 2.188 13.2 12.31 2.041-2.186 22.44-24.06 1.561-14.91z",
                        fill = ColorSwatches.gray300,
                    )
                }
                .apply {
                    // This and the next path use gray500 and come after the body, so they sit on
                    // top of it where they meet.
                    drawPath(
                        path = "m15 18.36c5.58 0.4336 11.16 0.8672 16.74 1.301-3.91 4.192-7.82 8.383-11.73 12.58-3.2-2.985-6.4-5.97-9.6-8.955 1.53-1.64 3.06-3.28 4.59-4.921z",
                        fill = ColorSwatches.gray500,
                    )
                }
                .apply {
                    drawPath(
                        path = "m47.4 48.58c-0.8198-5.536-1.64-11.07-2.459-16.61-3.91 4.192-7.82 8.383-11.73 12.58 3.2 2.985 6.4 5.97 9.6 8.955 1.53-1.64 3.06-3.28 4.59-4.921z",
                        fill = ColorSwatches.gray500,
                    )
                }
                .apply {
                    // The baseB highlight is drawn after all gray paths, so it remains visible
                    // over the body.
                    drawPath(
                        path =
                            "m42.81 12.6 5.73 2.278c0.8899 1.853 1.78 3.705 2.67 5.558-1.02 1.094-2.04 2.187-3.06 3.28-0.8899-1.853-1.78-3.705-2.67-5.558-1.91-0.7592-3.82-1.518-5.73-2.278 1.02-1.094 2.04-2.187 3.06-3.28z",
                        fill = ColorSwatches.baseB,
                    )
                }
                .apply {
                    // This is the only path that is stroked and not filled, and strokeWidth 3.0 is
                    // in viewport units, so it is 3 dp at the default size. In each subpath the
                    // curve's control points lie at one third and two thirds of the end offset
                    // (1.011 of 3.033, 2.022 of 3.033). Each curve is therefore a straight
                    // segment, about 4.15 and 8.29 units long.
                    drawPath(
                        path = "M39.11 42.59c1.011 0.9431 2.022 1.886 3.033 2.829M17.12 22.07c2.022 1.886 4.044 3.772 6.066 5.658",
                        stroke = ColorSwatches.baseB,
                        strokeWidth = 3.0f,
                    )
                }
                .build()

        return _paywallRockerIcon!!
    }
