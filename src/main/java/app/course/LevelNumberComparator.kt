package app.course

import app.content.LearningPathLevel

/**
 * Orders levels by ascending levelNumber; equal numbers compare as equal.
 */
object LevelNumberComparator : Comparator<LearningPathLevel> {
  override fun compare(a: LearningPathLevel, b: LearningPathLevel): Int =
    compareValues(a.levelNumber, b.levelNumber)
}
