/*
 * Finishes an exercise on the gameboard: scrolls without animation, records the koji index, resets
 * koji node statuses when an index exists, then marks the board ready.
 */
package courses.icp.state

internal class CompleteExerciseSuspendLambda(
    private val scrollIndex: Int?,
    private val controller: GameboardController,
    private val kojiIndex: Int?
) {
    suspend operator fun invoke() {
        // Without an explicit index, scroll to the last item.
        val index = scrollIndex ?: (controller.listState.layoutInfo.totalItemsCount - 1)
        controller.scrollToIndex(index, false)
        controller.updateKojiIndex(kojiIndex)
        if (kojiIndex != null) {
            val koji = controller.koji
            koji.nodeStatuses.value = emptyMap()
            koji.filled(kojiIndex)
        }
        controller.isReady.value = true
    }
}
