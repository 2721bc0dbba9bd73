/*
 * Supplies composable bodies as function objects that take a Composer and a changed-flags Int, for
 * the settings route, a theme selector and the home screen. The home body collects six view-model
 * flows and emits a full-size column with system-bar padding that holds the top bar and the home
 * body. It then shows the dialog and status message outside that column and launches a viewed
 * effect. Navigation and view-model callbacks are cached in composer slots and rebuilt only when
 * the navigator or view-model instance changes, so their identity stays stable across
 * recompositions.
 */
package app.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.common.NavigatorAction
import app.header.TopBar
import app.home.HomeBody
import app.home.HomeDialog
import app.home.HomeViewModel
import app.home.ViewedEffect
import app.items.ItemAction
import app.links.LinkAction
import app.navigation.Navigator
import app.preferences.SettingsViewModel2
import app.routes.RouteAction
import app.routes.RouteCallback
import app.screens.ScreenAction
import app.session.SessionCallback
import app.session.ViewModelCallback
import app.settings.ThemeModeSelector
import app.status.StatusMessage
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

private class ReaderContent(
    private val navController: Navigator,
    private val viewModel: SettingsViewModel,
    private val cancelable: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Ignores the changed argument and always passes updateChangedFlags(1) to SettingsRoute.
     */
    override fun invoke(composer: Composer, changed: Int) {
        SettingsRoute(navController, viewModel, composer, updateChangedFlags(1))
    }
}

internal class ReaderContent2(
    private val vm: SettingsViewModel2,
    private val trigger: Function1<NuxReaderTrigger, Unit>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2, Compose reports the inputs unchanged and the
        // call may skip. In that case skipToGroupEnd keeps the selector emitted last time.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            ThemeModeSelector(vm, trigger, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/**
 * Composer slots are read by position, so the collectAsState and rememberedValue calls below must
 * run in the same order on every pass.
 */
private class ReaderContent3(
    private val navController: Navigator,
    private val viewModel: HomeViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            // Reading each State's value below is what makes this body recompose when that flow
            // emits.
            val dialogState = collectAsState(viewModel.dialogState, composer)
            val profile = collectAsState(viewModel.profile, composer)
            val details = collectAsState(viewModel.details, composer)
            val summary = collectAsState(viewModel.summary, composer)
            val loadingState = collectAsState(viewModel.loadingState, composer)
            val count = collectAsState(viewModel.count, composer)
            val fillModifier = Modifier.fillMaxSize()
            // Only the column gets systemBarsPadding, while HomeBody later receives the unpadded
            // fillModifier.
            val columnModifier = fillModifier.systemBarsPadding()
            // Column holding the top bar and the home body
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            // The key hash, composition locals and materialized modifier are captured before the
            // node starts, so they can be written onto it below.
            val compositeKeyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(columnModifier)
            val nodeConstructor = ComposeUiNode.Constructor
            // invalidApplier throws if the composer's applier is not an Applier, before any node
            // is started.
            if (composer.applier !is Applier<*>) invalidApplier()
            composer.startReusableNode()
            // A node is created on first insertion and the existing one is reused on later
            // recompositions.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            // Updater.set writes a property only when the node was just created or the value
            // differs from the stored one, so unchanged values cost nothing.
            Updater(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater(composer).set(materialized, ComposeUiNode.SetModifier)
            // Each callback follows this pattern: it is rebuilt and stored when navController
            // differs from last time or the slot still holds Composer.Empty on first composition.
            // Otherwise the stored object is reused.
            val backChanged = composer.changed(navController)
            var onBack = composer.rememberedValue()
            if (backChanged || onBack == Composer.Empty) {
                onBack = NavigatorAction(navController, 2)
                composer.updateRememberedValue(onBack)
            }
            TopBar(onBack as () -> Unit, null, composer, 0)
            val detailsValue = details.value
            val summaryValue = summary.value
            val loadingValue = loadingState.value
            val profileValue = profile.value
            // isActive is false while no profile has been loaded (null).
            val isActive = profileValue != null && profileValue.isActive
            val countValue = count.value.toInt()
            // changedInstance records the instance in its own slot on each call, so both this
            // check and the one for onViewModelEvent are needed even though they compare the same
            // viewModel.
            val refreshChanged = composer.changedInstance(viewModel)
            var onRefresh = composer.rememberedValue()
            if (refreshChanged || onRefresh == Composer.Empty) {
                // The bound reference is cached so the same function object is passed while the
                // viewModel instance stays the same.
                onRefresh = viewModel::refresh
                composer.updateRememberedValue(onRefresh)
            }
            val viewModelChanged = composer.changedInstance(viewModel)
            var onViewModelEvent = composer.rememberedValue()
            if (viewModelChanged || onViewModelEvent == Composer.Empty) {
                onViewModelEvent = ViewModelCallback(viewModel, 1)
                composer.updateRememberedValue(onViewModelEvent)
            }
            val routeChanged = composer.changed(navController)
            var onRoute = composer.rememberedValue()
            if (routeChanged || onRoute == Composer.Empty) {
                onRoute = RouteAction(navController, 3)
                composer.updateRememberedValue(onRoute)
            }
            val linkChanged = composer.changed(navController)
            var onLink = composer.rememberedValue()
            if (linkChanged || onLink == Composer.Empty) {
                onLink = LinkAction(navController, 1)
                composer.updateRememberedValue(onLink)
            }
            val routeCallbackChanged = composer.changed(navController)
            var onRouteCallback = composer.rememberedValue()
            if (routeCallbackChanged || onRouteCallback == Composer.Empty) {
                onRouteCallback = RouteCallback(navController, 3)
                composer.updateRememberedValue(onRouteCallback)
            }
            val screenChanged = composer.changed(navController)
            var onScreen = composer.rememberedValue()
            if (screenChanged || onScreen == Composer.Empty) {
                onScreen = ScreenAction(navController, 4)
                composer.updateRememberedValue(onScreen)
            }
            val itemChanged = composer.changed(navController)
            var onItem = composer.rememberedValue()
            if (itemChanged || onItem == Composer.Empty) {
                onItem = ItemAction(navController, 3)
                composer.updateRememberedValue(onItem)
            }
            val sessionChanged = composer.changed(navController)
            var onSession = composer.rememberedValue()
            if (sessionChanged || onSession == Composer.Empty) {
                onSession = SessionCallback(navController, 1)
                composer.updateRememberedValue(onSession)
            }
            HomeBody(
                fillModifier, detailsValue, summaryValue, loadingValue, isActive, countValue,
                onRefresh as () -> Unit, onViewModelEvent as (Any?) -> Unit, onRoute as () -> Unit,
                onLink as () -> Unit, onRouteCallback as () -> Unit, onScreen as () -> Unit,
                onItem as (Any?) -> Unit, onSession as (Any?) -> Unit, composer, 6,
            )
            // Closes the column node, so TopBar and HomeBody above are its children.
            composer.endNode()
            // The dialog and status message are emitted after the column closes, so they sit
            // beside it rather than inside its vertical layout.
            HomeDialog(dialogState.value, navController, composer, 0)
            StatusMessage(loadingState.value, composer, 0)
            // ViewedEffect is cached per viewModel instance, like the callbacks above.
            val effectChanged = composer.changedInstance(viewModel)
            var viewedEffect = composer.rememberedValue()
            if (effectChanged || viewedEffect == Composer.Empty) {
                viewedEffect = ViewedEffect(viewModel, null)
                composer.updateRememberedValue(viewedEffect)
            }
            // Because the key is a constant string, the effect starts when this content enters
            // composition and is cancelled when it leaves. A new viewedEffect built for a changed
            // viewModel does not restart it.
            LaunchedEffect("Viewed", viewedEffect as suspend CoroutineScope.() -> Unit, composer)
        } else {
            // When nothing changed, the previously emitted column, dialog, status message and
            // effect are kept as they are.
            composer.skipToGroupEnd()
        }
    }
}
