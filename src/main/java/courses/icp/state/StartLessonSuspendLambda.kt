/*
 * Holds a control and a node index, and when invoked sets that node to a disappear-into state. The
 * empty-text case uses the variant that appears first.
 */
package courses.icp.state

import app.state.KojiNodeState

private class StartLessonSuspendLambda internal constructor(
    private val control: KojiAirTrafficControl,
    private val nodeIndex: Int,
) {
    suspend operator fun invoke(textIsEmpty: Boolean) {
        if (!textIsEmpty) {
            control.awaitUpdateIndex(index = nodeIndex,
                status = KojiNodeState.DisappearIntoNodeState)
        } else {
            control.awaitUpdateIndex(index = nodeIndex,
                status = KojiNodeState.AppearDisappearIntoNodeState)
        }
    }
}
