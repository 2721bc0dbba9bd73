package app.route

import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * The screen the app is on: its destination and the back stack entry that shows it (null before it
 * is on the stack). Equal when both are, so a route flow that emits the same screen again (AppContent
 * collects a new one on each pass) changes no state.
 */
open class ResolvedRoute(val destination: TypedDestinationSpec<*>, val entry: NavBackStackEntry?) {
    override fun equals(other: Any?): Boolean =
        other is ResolvedRoute && other.destination == destination && other.entry == entry

    override fun hashCode(): Int = 31 * destination.hashCode() + (entry?.hashCode() ?: 0)
}
