/*
 * Fetches the user through the view model's user API, returning nothing.
 */
package org.jalmeza.android.ui.home

class HomeUserFetchJob(private val model: HomeViewModel) {

  suspend operator fun invoke() {
    model.userApi.fetchUser()
  }
}
