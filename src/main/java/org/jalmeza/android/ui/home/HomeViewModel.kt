/*
 * Backs the home screen. Name and home course state come from the user preferences store.
 * fetchHomeApi runs the user fetch and the home query side by side, and HomeApiFetchJob fills
 * latestFetchState. isFetchingFlow stays true from the start of a fetch until both jobs end, and
 * it blocks overlapping calls in the meantime.
 */
package org.jalmeza.android.ui.home

import analytics.Analytics
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.DataStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import api.CourseApi
import api.UserApi
import datastore.UserPrefs
import homeapi.HomeResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import preload.LessonPreloader
import viewmodels.stateFlowFrom
import viewmodels.stateFlowOf

class HomeViewModel(
  app: Application,
  val courseApi: CourseApi,
  val userApi: UserApi,
  userStore: DataStore<UserPrefs>,
  val analytics: Analytics,
  val lessonPreloader: LessonPreloader
) : AndroidViewModel(app) {

  val isFetchingFlow = MutableStateFlow(false)

  val nameFlow = stateFlowOf(HomeNameFlow(userStore.data))

  val homeStateFlow = stateFlowFrom(HomeCourseFlow(userStore.data))

  /**
   * Stays null until the first successful home query. After that it holds the latest response.
   */
  val latestFetchState = mutableStateOf<HomeResponse?>(null)

  fun fetchHomeApi() {
    // A call made while a fetch is in progress returns at once, so at most one pair of jobs runs
    // at a time.
    if (isFetchingFlow.value) return
    isFetchingFlow.value = true

    viewModelScope.launch {
      val userJob = launch {
        HomeUserFetchJob(this@HomeViewModel)()
      }

      val homeJob = launch {
        HomeApiFetchJob(this@HomeViewModel)()
      }

      // Both jobs are children of this coroutine. The flag is cleared only once the slower of the
      // two has finished.
      joinAll(userJob, homeJob)
      isFetchingFlow.value = false
    }
  }
}
