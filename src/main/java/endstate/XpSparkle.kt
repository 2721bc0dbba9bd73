/*
 * Draws twelve quad-star icons centred in a box that does not clip them, each animated by its own
 * scale, rotation and offset. For each index, random timings and targets are remembered, so they
 * stay the same across recompositions, and are fed to the stepped animation helpers. The resulting
 * states are read only inside graphicsLayer, so changing values update the layer instead of
 * recomposing the icons.
 */
package endstate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach
import e0.M_2
import kotlin.random.Random
import y.Q0_2
import y.n_2

@Composable
fun XpSparkle(
  sparkleSize: DpSize,
  modifier: Modifier = Modifier,
  color: Color = LocalContentColor.current,
) {
  val density = LocalDensity.current
  // Translations are applied in pixels, so the Dp size is converted once per size or density
  // change.
  val size = remember(sparkleSize, density) { with(density) { sparkleSize.toSize() } }

  Box(
    modifier = modifier.graphicsLayer { clip = false },
    contentAlignment = Alignment.Center,
  ) {
    // Holds the wait and the length of one segment of a stepped animation.
    class Step(
      val waitTime: Int,
      val duration: Int,
    )
    val easing = Q0_2.f_4

    class AnimationValues(
      val scaleState: M_2,
      val rotationState: M_2,
      val offsetState: n_2,
    )

    val animationData =
      (0 until 12).map { i ->
        val randomStartTime = remember(i) { Random.nextInt(from = 0, until = 251) }
        val randomDuration = remember(i) { Random.nextInt(750, 1001) }
        val peakDurationMs = remember { 200 }
        /**
         * The peak scale is one of 0.6 to 1.0 in tenths; for example, a draw of 8 gives 0.8.
         */
        val peakScale = remember(i) { Random.nextInt(from = 6, until = 11).toFloat() / 10.0f }
        /**
         * Scale grows from 0 to the peak, holds for 200 ms and then shrinks to 0. With a start of
         * 100 and a duration of 900, the segments are (0, 100), (100, 200) and (300, 600), ending
         * at 900. The last length is never negative, because the duration is at least 750 and the
         * start plus the peak is at most 450.
         */
        val scaleState =
          animateSteppedValue(
            keyframes = floatArrayOf(0f, peakScale, 0f),
            steps = { index, duration ->
              when (index) {
                0 -> Step(0, randomStartTime)
                1 -> Step(randomStartTime, peakDurationMs)
                else -> Step(randomStartTime + peakDurationMs, duration)
              }
            },
            randomDuration - randomStartTime - peakDurationMs,
          )
        /**
         * The sparkle turns from 0 to an angle between -90 and 190 degrees in a single segment.
         */
        val maxAngle = remember(i) { Random.nextInt(-90, 191).toFloat() }
        val maxAngleAlpha = 0f
        val rotationState =
          animateSteppedValue(
            keyframes = floatArrayOf(maxAngleAlpha, maxAngle),
            steps = { _, duration -> Step(0, duration) },
          )
        val startDelay = remember(i) { Random.nextInt(from = 700, until = 901) }
        val offsetStepper =
          remember(i, size) {
            // Each sparkle flies out towards one of the four sides, chosen by its index.
            val offsetRanges =
              when (i % 4) {
                // Index modulo 4 picks the side: for example, i = 5 gives 1, so x lies between 0.7
                // and 1.0 (rightwards) and y anywhere from -1.0 to 1.0.
                0 -> Pair(-100..-70, -100..100)
                1 -> Pair(70..100, -100..100)
                2 -> Pair(-100..100, -100..-70)
                else -> Pair(-100..100, 70..100)
              }
            val direction =
              Offset(
                offsetRanges.first.let { Random.nextInt(it) / 100f },
                offsetRanges.second.let { Random.nextInt(it) / 100f },
              )
            // The two keyframes sit at 15% and 40% of the size along the direction. For a width of
            // 200 px and x = 0.8, they are at 24 px and 64 px.
            arrayOf(
              Offset(size.width * 0.15f * direction.x, size.height * 0.15f * direction.y),
              Offset(size.width * 0.4f * direction.x, size.height * 0.4f * direction.y),
            )
          }

        /**
         * The offset waits 700 to 900 ms and then eases between the keyframes over
         * randomStartTime.
         */
        val offsetState =
          steppedAnimationState(
            keyframes = *offsetStepper,
            easing = easing,
            steps = { _, _ -> Step(startDelay, randomStartTime) },
          )

        AnimationValues(
          scaleState = scaleState,
          rotationState = rotationState,
          offsetState = offsetState,
        )
      }

    val iconSize = 24.dp

    animationData.fastForEach { animValues: AnimationValues ->
      Icon(
        imageVector = QuadStarIcon.FilledQuadStar,
        contentDescription = null,
        modifier =
          Modifier.padding(iconSize).graphicsLayer {
            scaleX = animValues.scaleState.value
            scaleY = animValues.scaleState.value
            rotationZ = animValues.rotationState.value
            translationX = animValues.offsetState.value.x
            translationY = animValues.offsetState.value.y
          },
        tint = color,
      )
    }
  }
}
