/*
 * Supplies a fixed, ordered list of recommended courses. The course DAO is watched for the slugs
 * in the ordering map, and each list it emits is sorted by CourseOrderComparator. At construction,
 * one fetch per slug is started in the view model scope, so the fetches run concurrently and are
 * cancelled when the view model is cleared.
 */
package org.jalmeza.android.ui.courses.icp.desktop

import analytics.Analytics
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.CourseApi
import desktoponly.DesktopOnlyNavArgs
import destinations.DesktopOnlyDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import model.Course
import org.jalmeza.android.data.BrDatabase

class DesktopOnlyViewModel(
  val analytics: Analytics,
  val db: BrDatabase,
  val courseApi: CourseApi,
  savedStateHandle: SavedStateHandle
) : ViewModel() {

  /**
   * Navigation arguments are read from the saved state once, at construction.
   */
  val courseSlug: DesktopOnlyNavArgs = DesktopOnlyDestination.argsFrom(savedStateHandle)

  // Display order of the recommended courses, keyed by course slug
  val courseOrdering: Map<String, Int> = mapOf(
    "visual-exploration" to 0,
    "probability-fundamentals" to 1,
    "thinking-in-code" to 2
  )

  /**
   * The DAO is queried with the map's keys, so only these slugs are observed. Every emission is
   * re-sorted, because the order the DAO returns is not relied on.
   */
  val recommendedCourses: Flow<List<Course>> =
    db.courseDao().observeCourses(courseOrdering.keys.toList()).mapLatest { list: List<Course> ->
      list.sortedWith(CourseOrderComparator(this))
    }

  val isFetchingFlow = mutableStateOf(false)

  /**
   * Each launch is independent, so one slug's fetch finishing or failing does not wait on the
   * others.
   */
  init {
    for (slug in courseOrdering.keys) {
      viewModelScope.launch {
        courseApi.fetchCourse(slug)
      }
    }
  }
}
