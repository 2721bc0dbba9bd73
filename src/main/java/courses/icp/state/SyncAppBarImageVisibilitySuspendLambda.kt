/*
 * Shows the sticky header exactly when the app bar image is hidden.
 */
package courses.icp.state

internal class SyncAppBarImageVisibilitySuspendLambda(
    private val controller: GameboardController
) {
    suspend operator fun invoke(showImage: Boolean) {
        controller.stickyHeaderState.value = !showImage
    }
}
