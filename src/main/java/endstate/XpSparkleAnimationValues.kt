package endstate

/**
 * Pairs the animation values for the big and small quad-star sparkles.
 */
data class XpSparkleAnimationValues(
  val bigValues: QuadStarAnimationValues,
  val smallValues: QuadStarAnimationValues,
)
