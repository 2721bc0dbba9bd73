/*
 * Suspending body run with a CoroutineScope: it wraps a CollectGameboardStateFlow built from the
 * view model and 3 in a chain of FlowKt calls, the middle one given Dispatchers.a, and passes the
 * result with a ScaleCollector over the state holder to FlowKt.f.
 */
package app.course2

import app.lambdas.CollectGameboardStateFlow
import courses.icp.state.GameboardViewModel
import courses.icp.state.ScaleCollector
import N1.FlowKt
import pb.CoroutineScope
import pb.Dispatchers

class CollectGameboardStateCoroutine(
    private val viewModel: GameboardViewModel,
    private val state: e0.i0_2<q0.d_2.c_2>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FlowKt.f(
            FlowKt.m(
                FlowKt.h(D7.M0_2.i(CollectGameboardStateFlow(viewModel, 3))),
                Dispatchers.a,
            ),
            ScaleCollector(state),
        )
    }
}
