/*
 * Wraps a view model as a function that refreshes its home service.
 */
package app.home

class HomeRefreshReference(
    private val receiver: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        return receiver.homeService.refresh()
    }
}
