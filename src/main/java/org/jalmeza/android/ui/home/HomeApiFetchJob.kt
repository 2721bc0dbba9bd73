/*
 * Queries the home endpoint once. On success it stores the response in the view model and, when
 * the response holds a lesson pack, asks the preloader to fetch it. On failure it logs an error.
 */
package org.jalmeza.android.ui.home

import logging.logError
import preload.preloadRequestFor

class HomeApiFetchJob(private val model: HomeViewModel) {

  suspend operator fun invoke() {
    val request = model.courseApi.queryHome()

    request.onSuccess { response ->
      model.latestFetchState.value = response

      // Both home and lessonPack must be non-null. Otherwise nothing is preloaded.
      response.home?.lessonPack?.let { lessonPack ->
        model.lessonPreloader.preload(
          "HomeViewModel",
          preloadRequestFor(lessonPack)
        )
      }
    }

    if (request.exceptionOrNull() != null) {
      logError("HomeViewModel", QueryHomeFailureMessage())
    }
  }
}
