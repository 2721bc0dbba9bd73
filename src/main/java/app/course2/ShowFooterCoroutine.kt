/*
 * Suspending body passed on by ScrollToKojiClick: it asks the view model's footers for the one
 * matching the current state and shows it with includeFooter set to true.
 */
package app.course2

import courses.icp.state.GameboardViewModel
import pb.CoroutineScope

class ShowFooterCoroutine(
    private val viewModel: GameboardViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showFooter(
            footer = viewModel.footers().forState(viewModel.state.current()),
            includeFooter = true,
        )
    }
}
