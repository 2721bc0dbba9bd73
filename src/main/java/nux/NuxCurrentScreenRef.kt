/*
 * Returns the page the view model's push opt-in manager currently reports, or null.
 */
package nux

class NuxCurrentScreenRef(
    private val viewModel: NuxViewModel
) : () -> OptInLoggerPage? {
    override fun invoke(): OptInLoggerPage? {
        return viewModel.pushOptInManager.currentPage()
    }
}
