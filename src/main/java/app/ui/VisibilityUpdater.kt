/*
 * Writes the showing flag into the app state store through StateCopyUpdater.
 */
package app.ui

internal class VisibilityUpdater(private val viewModel: MainViewModel) {
    suspend operator fun invoke(showing: Boolean) {
        viewModel.appStateStore.updateData(StateCopyUpdater(showing)::invoke)
    }
}
