package bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

/** The content a destination created by createDestination draws: none (destinations built by a graph builder bring their own). */
object BottomSheetNavigatorLambdas {
    val destinationContent: ComposableLambda = composableLambdaInstance(
        1540392536,
        false,
        object : (ColumnScope, NavBackStackEntry, Composer, Int) -> Unit {
            override fun invoke(scope: ColumnScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
            }
        }
    )
}
