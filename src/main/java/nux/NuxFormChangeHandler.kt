/*
 * Forwards each changed NUX form state straight to the view model's updateNux.
 */
package nux

import app.store.UserStore

internal class NuxFormChangeHandler(
    private val viewModel: NuxViewModel
) : (UserStore.NuxState) -> Unit {
    override fun invoke(it: UserStore.NuxState) {
        viewModel.updateNux(it)
    }
}
