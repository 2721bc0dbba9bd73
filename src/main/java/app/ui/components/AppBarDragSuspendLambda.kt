/*
 * Passes each drag delta to settleAppBar, together with the drag state's state, a() and b().
 */
package app.ui.components

import a0.s4_2

class AppBarDragSuspendLambda(
    val dragState: s4_2,
) : suspend (pb.G_2, Float) -> Unit {

    override suspend fun invoke(scope: pb.G_2, dragDelta: Float) {
        settleAppBar(dragState.state, dragDelta, dragState.a(), dragState.b())
    }
}
