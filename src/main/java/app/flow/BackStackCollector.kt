package app.flow

import androidx.navigation.NavBackStackEntry
import app.route.ResolvedRoute
import com.ramcosta.composedestinations.utils.destination
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * The body of the current-route flow: for each back stack, the top entry's destination (a sheet
 * destination on top counts as the route), or null while the stack is empty.
 */
class BackStackCollector(val backStack: StateFlow<List<NavBackStackEntry>>) : suspend (FlowCollector<ResolvedRoute?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ResolvedRoute?>) {
        backStack.collect { entries ->
            val top = entries.lastOrNull { it.destination.route != null && it.destination.navigatorName != "navigation" }
            collector.emit(top?.let { ResolvedRoute(it.destination(), it) })
        }
    }
}
