/*
 * Sorts courses by each slug's position in the view model's ordering map, lowest position first.
 */
package org.jalmeza.android.ui.courses.icp.desktop

import model.Course

class CourseOrderComparator (
  private val model: DesktopOnlyViewModel
): Comparator<Course> {

  // Courses missing from the ordering sort last
  override fun compare(
    courseA: Course,
    courseB: Course
  ): Int {
    // For example, "visual-exploration" gets 0 and an unlisted slug gets Int.MAX_VALUE, so the
    // result is negative. Two unlisted slugs compare equal.
    val orderValueA = model.courseOrdering[courseA.slug] ?: Int.MAX_VALUE
    val orderValueB = model.courseOrdering[courseB.slug] ?: Int.MAX_VALUE
    return compareValues(orderValueA, orderValueB)
  }
}
