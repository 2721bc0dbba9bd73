/*
 * Builds the app's root screen each time it is invoked with a Composer and change flags. It
 * remembers the snackbar host, screen actions, a bottom sheet navigator, a nav controller with a
 * Sentry listener, and a Navigator wrapper. It then draws the sheet-hosted scaffold, alert host
 * and navigation handler, and starts effects for back stack sync, insets, the Chrome version
 * check, deeplinks and refreshes. Remembered slots are matched to calls by position, so every
 * rememberedValue and changed call must run in the same order on each pass.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import bottomsheet.BottomSheetComponents
import bottomsheet.BottomSheetNavigator
import io.sentry.compose.withSentryObservableEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import app.actions.ScreenActions
import app.flow.BackStackCollector
import app.navigation.Navigator
import app.navigation.NavigatorImpl
import app.route.ResolvedRoute
import app.route.RouteInfo
import app.session.Session
import app.ui.dialogs.UpdateChromeDialog
import io.sentry.android.navigation.SentryNavigationListener
import java.time.OffsetDateTime

class AppContent(val viewModel: MainViewModel) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The first argument must be a Composer and the second an Int, otherwise these casts throw.
        val composer = p1 as Composer
        val changed = p2 as Int
        // The check reads only the low two bits of `changed`. When it fails, only composer.skipToGroupEnd()
        // runs and nothing below is evaluated.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Composer.Empty is returned only when this slot has never been written, so the
            // snackbar host is created on the first pass and the same instance is reused after
            // that.
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            if (remembered === empty) {
                remembered = SnackbarHostState()
                composer.updateRememberedValue(remembered)
            }
            val snackbarHostState = remembered as SnackbarHostState
            composer.startReplaceGroup(-34827970)
            composer.startReplaceGroup(5004770)
            // Alignment.Center is a fixed value, so this key compares equal on later passes and
            // the ScreenActions instance is normally kept.
            val actionsKeyChanged = composer.changed(Alignment.Center)
            var rememberedActions = composer.rememberedValue()
            if (actionsKeyChanged || rememberedActions === empty) {
                rememberedActions = ScreenActions()
                composer.updateRememberedValue(rememberedActions)
            }
            val actions = rememberedActions as ScreenActions
            composer.endReplaceGroup()
            composer.endReplaceGroup()

            // Bottom sheet navigator backed by a hidden modal sheet state
            val sheetAnimation = SpringSpec<Float>()
            val sheetState = (@Composable { rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, sheetAnimation) } as (Composer, Int) -> ModalBottomSheetState)(composer, 0)
            val sheetStateChanged = composer.changed(sheetState)
            var rememberedSheetNav = composer.rememberedValue()
            // The navigator is rebuilt whenever changed reports a sheet state unequal to the
            // stored one, so the navigator always wraps the current sheet state.
            if (sheetStateChanged || rememberedSheetNav === empty) {
                rememberedSheetNav = BottomSheetNavigator(sheetState)
                composer.updateRememberedValue(rememberedSheetNav)
            }
            val sheetNav = rememberedSheetNav as BottomSheetNavigator
            // The array is spread into rememberNavController so that the sheet navigator is
            // registered on the controller.
            val navigators = arrayOf<androidx.navigation.Navigator<*>>(sheetNav)

            // Saveable nav controller with the sheet navigator registered (saved and restored with
            // the context's NavControllerSaver, rebuilt when the context changes).
            val navController = (@Composable { rememberNavController(*navigators) } as (Composer, Int) -> NavHostController)(composer, 0)

            // Sentry navigation breadcrumbs and tracing
            composer.startReplaceableGroup(-941334997)
            composer.startReplaceableGroup(-2071393061)
            // Both Sentry options get the same constant; rememberUpdatedState only hands the
            // current value through.
            val enabled = true
            val breadcrumbsState = (@Composable { rememberUpdatedState(enabled) } as (Composer, Int) -> State<Boolean>)(composer, 0)
            val tracingState = (@Composable { rememberUpdatedState(enabled) } as (Composer, Int) -> State<Boolean>)(composer, 0)
            val listener = SentryNavigationListener(enableNavigationBreadcrumbs =
                    breadcrumbsState.value, enableNavigationTracing = tracingState.value, traceOriginAppendix = "jetpack_compose")
            // The listener is added to the controller while the lifecycle is resumed.
            (@Composable { navController.withSentryObservableEffect(listener) } as (Composer, Int) -> NavHostController)(composer, 0)
            // One end for each of the two starts above.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            composer.startReplaceGroup(1649868605)
            composer.startReplaceGroup(5004770)
            // Recreating NavigatorImpl when the controller changes stops it from holding a stale
            // NavHostController.
            val controllerChanged = composer.changed(navController)
            var rememberedNavigator = composer.rememberedValue()
            if (controllerChanged || rememberedNavigator === empty) {
                rememberedNavigator = NavigatorImpl(navController)
                composer.updateRememberedValue(rememberedNavigator)
            }
            val navigator = rememberedNavigator as Navigator
            composer.endReplaceGroup()
            composer.endReplaceGroup()

            // The non-short-circuit or makes both changedInstance calls run on every pass, because
            // each call uses a slot and skipping one would shift every later slot.
            val backstackKeysChanged = composer.changedInstance(navController) or composer.changedInstance(viewModel)
            var backstackEffect = composer.rememberedValue()
            if (backstackKeysChanged || backstackEffect === empty) {
                backstackEffect = SyncBackstack(viewModel, navController)
                composer.updateRememberedValue(backstackEffect)
            }
            (@Composable { LaunchedEffect("backstack", block = backstackEffect as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)

            val destinationFlow = viewModel.destination
            val snackManager = viewModel.snackManager
            val destinationState = (@Composable { destinationFlow.collectAsState() } as (Composer, Int) -> State<RouteInfo>)(composer, 0)
            val backStack = navController.currentBackStack
            val collector = BackStackCollector(backStack)
            // Until the back stack collector emits, currentRoute holds the view model's current
            // destination as its initial value.
            val currentRoute = (@Composable { flow(collector).collectAsState(destinationState.value) } as (Composer, Int) -> State<ResolvedRoute?>)(composer, 0)
            val sessionState = (@Composable { viewModel.session.collectAsState() } as (Composer, Int) -> State<Session?>)(composer, 0)
            val lastUpdatedState = (@Composable { viewModel.dataSync.lastUpdated.collectAsState() } as (Composer, Int) -> State<OffsetDateTime?>)(composer, 0)

            // The sheet takes the theme's large shape and surface colours.
            val sheetShape = (@Composable { MaterialTheme.shapes.large } as (Composer, Int) -> androidx.compose.ui.graphics.Shape)(composer, 0)
            val sheetColor = (@Composable { MaterialTheme.colors.surface } as (Composer, Int) -> androidx.compose.ui.graphics.Color)(composer, 0)
            val sheetContentColor = (@Composable { contentColorFor(sheetColor) } as (Composer, Int) -> androidx.compose.ui.graphics.Color)(composer, 0)
            // The scaffold body is passed as a remembered composable lambda that captures the view
            // model, navigator, session, route, snackbar host, actions, controller and destination
            // state, so sheet and screen share the same navigation objects.
            BottomSheetComponents.BottomSheetContent(sheetNav, Modifier.fillMaxSize(), true, sheetShape, 0f,
                    sheetColor.value.toLong(), sheetContentColor.value.toLong(), 0L,
                    (@Composable { rememberComposableLambda(-1444033601, true, ScaffoldContent(viewModel, navigator, sessionState, currentRoute,
                            snackbarHostState, actions, navController, destinationState)) } as (Composer, Int) -> ComposableLambda)(composer, 0),
                    composer, 3512)
            (@Composable { AlertHost(viewModel.alerts.collectAsState(null)) } as (Composer, Int) -> Unit)(composer, 0)
            (@Composable { NavigationHandler(viewModel.navigation.commands, navigator) } as (Composer, Int) -> Unit)(composer, 0)

            // Window insets forwarded to the view model
            val insets = (@Composable { WindowInsets.systemBars } as (Composer, Int) -> WindowInsets)(composer, 0)
            // The density from LocalDensity turns the system bar insets into PaddingValues.
            val insetsPadding = insets.asPaddingValues(composer.consume(LocalDensity))
            // Because insetsPadding is both a remember key and the effect key, new padding, for
            // example after rotation, rebuilds the block and restarts the effect with the new
            // values.
            val insetsKeysChanged = composer.changedInstance(viewModel) or composer.changed(insetsPadding)
            var insetsEffect = composer.rememberedValue()
            if (insetsKeysChanged || insetsEffect === empty) {
                insetsEffect = ApplyInsets(viewModel, insetsPadding)
                composer.updateRememberedValue(insetsEffect)
            }
            (@Composable { LaunchedEffect(insetsPadding, block = insetsEffect as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)

            // Chrome version check and update prompt
            var rememberedVisible = composer.rememberedValue()
            if (rememberedVisible === empty) {
                rememberedVisible = mutableStateOf(false)
                composer.updateRememberedValue(rememberedVisible)
            }
            // This state and chromeVersion below are the only link between the version check and
            // the dialog: the effect writes them and the branch at the end of this section reads
            // them.
            val showChromeDialog = rememberedVisible as MutableState<Boolean>
            var rememberedVersion = composer.rememberedValue()
            if (rememberedVersion === empty) {
                rememberedVersion = mutableStateOf<String?>(null)
                composer.updateRememberedValue(rememberedVersion)
            }
            val chromeVersion = rememberedVersion as MutableState<String?>
            val localContext = composer.consume(LocalContext)
            val chromeKeysChanged = composer.changedInstance(localContext) or composer.changedInstance(viewModel)
            var chromeEffect = composer.rememberedValue()
            if (chromeKeysChanged || chromeEffect === empty) {
                // The check is rebuilt when the context or view model instance changes, but its
                // constant effect key means a running check is not restarted.
                chromeEffect = CheckChromeVersion(localContext, viewModel, chromeVersion, showChromeDialog)
                composer.updateRememberedValue(chromeEffect)
            }
            (@Composable { LaunchedEffect("CheckChromeVersion", block = chromeEffect as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
            // Each branch opens a group with its own key, and the shared endReplaceGroup below
            // closes it, so shown and hidden dialog states keep separate slot layouts.
            if (showChromeDialog.value) {
                composer.startReplaceGroup(-2008101335)
                val version = chromeVersion.value
                // If the dialog is flagged visible while the version is still null, an empty group
                // is opened and nothing is drawn: the trace is start -2008101335, start
                // -2121567837, end, end.
                if (version == null) {
                    composer.startReplaceGroup(-2121567837)
                } else {
                    composer.startReplaceGroup(-2121567836)
                    val store = viewModel.store
                    var rememberedDismiss = composer.rememberedValue()
                    if (rememberedDismiss === empty) {
                        // The dismiss callback has no keys, so it is built once and always acts on
                        // the same remembered showChromeDialog state.
                        rememberedDismiss = DialogAction(showChromeDialog, 0)
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    (@Composable { UpdateChromeDialog(store, version, rememberedDismiss as () -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-2128228837)
            }
            composer.endReplaceGroup()

            // Snacks are read from the manager on every pass, while the dequeue callback below is
            // kept until the manager instance changes.
            val snacks = snackManager.snacks()
            val snackManagerChanged = composer.changedInstance(snackManager)
            var rememberedDequeue = composer.rememberedValue()
            if (snackManagerChanged || rememberedDequeue === empty) {
                // A bound reference ties dequeueSnack to this snackManager instance, which is why
                // the reference is remembered under that instance.
                rememberedDequeue = snackManager::dequeueSnack
                composer.updateRememberedValue(rememberedDequeue)
            }
            (@Composable { SnackbarHandler(snacks, snackbarHostState, rememberedDequeue as (Snack) -> Unit) } as (Composer, Int) -> Unit)(composer, 0)

            val deeplinkKeysChanged = composer.changedInstance(viewModel) or composer.changedInstance(navController)
            var deeplinkEffect = composer.rememberedValue()
            if (deeplinkKeysChanged || deeplinkEffect === empty) {
                // The deeplink block is re-remembered for a new view model or controller, but the
                // constant effect key keeps one launch per composition.
                deeplinkEffect = HandleDeeplink(viewModel, navController)
                composer.updateRememberedValue(deeplinkEffect)
            }
            (@Composable { LaunchedEffect("Handle Deeplink", block = deeplinkEffect as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)

            // The session must be non-null at this point or the cast throws; only its id is a
            // restart key, so other session fields changing do not relaunch the refresh.
            val refreshKeys = arrayOf<Any?>(lastUpdatedState.value, (sessionState.value as Session).id,
                    currentRoute.value, navigator)
            // These checks compare the State holders, not their values, so the block is normally
            // kept while the keys above restart it.
            val refreshKeysChanged = composer.changed(lastUpdatedState) or composer.changed(sessionState) or
                    composer.changed(currentRoute) or composer.changed(navigator) or composer.changedInstance(viewModel)
            var refreshEffect = composer.rememberedValue()
            if (refreshKeysChanged || refreshEffect === empty) {
                refreshEffect = RefreshOnChange(lastUpdatedState, navigator, viewModel, sessionState, currentRoute)
                composer.updateRememberedValue(refreshEffect)
            }
            (@Composable { LaunchedEffect(*refreshKeys, block = refreshEffect as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
        } else {
            // When the flags allow skipping, the output from the previous pass stays in place and
            // no remembered value or effect is touched.
            composer.skipToGroupEnd()
        }
        // Returning Unit satisfies the Any? result of the function type this class implements.
        return Unit
    }

}
