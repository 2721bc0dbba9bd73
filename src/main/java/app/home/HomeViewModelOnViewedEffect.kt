/*
 * Asks the view model's user API to fetch streaks from a suspending context.
 */
package app.home

suspend fun HomeViewModelOnViewedEffect(viewModel: HomeViewModel) {
    viewModel.userApi.fetchStreaks()
}
