/*
 * Closes the screen through the view model's close handler, then clears the repository, in that
 * order.
 */
package management

class ScreenCloseReference(
    private val receiver: SubscriptionManagementViewModel
) : () -> Unit {

    override fun invoke() {
        receiver.closeHandler.close()
        receiver.repository.clear()
    }
}
