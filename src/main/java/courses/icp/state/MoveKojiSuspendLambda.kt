/*
 * Calls filled with the given index on the controller's koji, or departCurrentNode when the index
 * is null.
 */
package courses.icp.state

internal class MoveKojiSuspendLambda(
    private val index: Int?,
    private val controller: GameboardController,
    private val position: Int
) {
    suspend operator fun invoke() {
        val koji = controller.koji
        if (index != null) {
            koji.filled(index)
        } else {
            koji.departCurrentNode()
        }
    }
}
