/*
 * Orders course links by ascending courseIndex; links with equal indexes compare as equal.
 */
package app.course

import app.content.CourseToLearningPathLevel

object ItemOrderComparator : Comparator<CourseToLearningPathLevel> {
  override fun compare(a: CourseToLearningPathLevel, b: CourseToLearningPathLevel): Int =
    compareValues(a.courseIndex, b.courseIndex)
}
