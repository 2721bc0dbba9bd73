/*
 * Composable body of the main content slot, given the scaffold padding. It reads the current
 * destination from state, remembers a RouteVisibilityLambda for it and turns that into a
 * bottom-bar visibility state. When the bar is visible, the padding is applied and its insets are
 * consumed. It then hosts DestinationsNavHost on the main graph, using bottomState's start
 * destination, the given engine and controller, and a dependency builder that installs the
 * snackbar host state.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.compose.VisibilityState
import app.navigation.graphs.NavGraphs
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.ramcosta.composedestinations.spec.NavHostEngine
import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph

class MainNavHostContent(
    @JvmField val blazeBottomNavigation: NavHostEngine,
    @JvmField val navController: NavHostController,
    @JvmField val state: State<*>,
    @JvmField val bottomState: MutableState<*>,
    @JvmField val dependency: SnackbarHostState,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        var i = changed

        // This is the same change-bit check as in DestinationsDependencyInstaller, here applied to
        // the padding argument.
        if ((i and 6) == 0) {
            i = i or if (composer.changed(padding)) 4 else 2
        }

        if (!composer.shouldExecute((i and 0x13) != 18, i and 1)) {
            composer.skipToGroupEnd()
            return
        }

        // state.value must be a DestinationSpec, or the cast throws.
        val destination = state.value as DestinationSpec
        val destinationChanged = composer.changedInstance(destination)
        var predicate = composer.rememberedValue()
        // The visibility predicate is remembered until the destination changes.
        if (destinationChanged || predicate === Composer.Empty) {
            // Kind 0 selects the destination-based visibility rule in RouteVisibilityLambda.
            predicate = RouteVisibilityLambda(destination, 0)
            composer.updateRememberedValue(predicate)
        }
        val showBottomNav = VisibilityState.rememberVisibility(predicate as (Boolean?) -> Boolean, composer)
        val navGraph: MainNavGraph = NavGraphs.main
        val visible = showBottomNav.value

        var modifier: Modifier = Modifier
        // Padding is applied only while the bottom bar shows; when it is hidden, the content just
        // fills the available size.
        if (visible) {
            val padded = modifier.padding(padding)
            modifier = padded.consumeWindowInsets(padding)
        }
        val layoutModifier = modifier.then(Modifier.fillMaxSize())

        // bottomState must hold a DirectionDestinationSpec, which becomes the host's start
        // destination.
        val start = bottomState.value as DirectionDestinationSpec
        // The installer is held in a remembered composable lambda, so the dependency callback
        // below reuses the same instance across recompositions.
        val rootContent = (@Composable { rememberComposableLambda(-881402220, true, DestinationsDependencyInstaller(dependency)) } as (Composer, Int) -> ComposableLambda)(composer, 0)
        (@Composable { DestinationsNavHost(
            navGraph,
            layoutModifier,
            start,
            engine = blazeBottomNavigation,
            navController = navController,
            dependenciesContainerBuilder = { rootContent.invoke(this, currentComposer, 0) },
        ) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
