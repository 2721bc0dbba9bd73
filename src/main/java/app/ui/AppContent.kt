package app.ui

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import app.actions.ScreenActions
import app.flow.BackStackCollector
import app.navigation.Navigator
import app.navigation.NavigatorImpl
import app.route.ResolvedRoute
import app.route.RouteInfo
import app.session.Session
import app.sheet.SheetHost
import app.ui.dialogs.UpdateChromeDialog
import io.sentry.android.navigation.SentryNavigationListener
import java.time.OffsetDateTime
import java.util.Arrays

/**
 * Kept when viewModel changes; every remembered effect below that takes viewModel as a key is
 * recreated with the new one.
 */
class AppContent(val viewModel: MainViewModel) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The first argument must be an e0.i_2 and the second an Int, otherwise these casts throw.
        val composer = p1 as e0.i_2
        val changed = p2 as Int
        // The check reads only the low two bits of `changed`. When it fails, only composer.v()
        // runs and nothing below is evaluated.
        if (composer.A(changed and 1, (changed and 3) != 2)) {
            var remembered = composer.f()
            val empty = e0.i_2.a_2.a
            if (remembered === empty) {
                remembered = a0.B3_2()
                composer.C(remembered)
            }
            val snackbarHostState = remembered as a0.B3_2
            composer.K(-34827970)
            composer.K(5004770)
            val actionsKeyChanged = composer.J(q0.d_2.a_2.e)
            var rememberedActions = composer.f()
            // Rebuilt only when the key check reports a change or the stored value is still the
            // `empty` marker. Every remembered block below follows the same rule.
            if (actionsKeyChanged || rememberedActions === empty) {
                rememberedActions = ScreenActions()
                composer.C(rememberedActions)
            }
            val actions = rememberedActions as ScreenActions
            composer.B()
            composer.B()

            // Bottom sheet navigator backed by a hidden modal sheet state
            val sheetAnimation = y.m0_2<Float>(null, 7)
            // The sheet starts Hidden. sheetNav is rebuilt whenever this state object changes.
            val sheetState = androidx.compose.material.a_2.c(S.X_2.Hidden, sheetAnimation, composer, 3078, 4)
            val sheetStateChanged = composer.J(sheetState)
            var rememberedSheetNav = composer.f()
            if (sheetStateChanged || rememberedSheetNav === empty) {
                rememberedSheetNav = Y.c_2(sheetState)
                composer.C(rememberedSheetNav)
            }
            val sheetNav = rememberedSheetNav as Y.c_2
            // The sheet navigator is the only entry, so it is the only navigator registered on the
            // controller.
            val navigators = arrayOf<x2.Y_2<*>>(sheetNav)

            // Saveable nav controller with the sheet navigator registered
            composer.K(1218297258)
            val navigatorsCopy = Arrays.copyOf(navigators, navigators.size)
            val context = composer.u(LocalContext) as Context
            val saveInputs = Arrays.copyOf(navigatorsCopy, navigatorsCopy.size)
            val restore = y2.s_2(context)
            val saverDefault = n0.m_2.a_5
            val saver = n0.n_2(y2.r_2.a, restore)
            val contextChanged = composer.k(context)
            var rememberedInit = composer.f()
            // Rebuilt when the context changes, so the init lambda never holds an older context.
            if (contextChanged || rememberedInit === empty) {
                rememberedInit = y2.t_2(context)
                composer.C(rememberedInit)
            }
            val navController = D7.T_2.h(saveInputs, saver, rememberedInit as () -> Any?, composer, 0, 4) as x2.S_2
            // Registration happens after the controller exists. A navigator missing from
            // navigatorsCopy is never added.
            for (nav in navigatorsCopy) {
                navController.v_3.a(nav)
            }

            // Sentry navigation breadcrumbs and tracing
            composer.e(-941334997)
            composer.e(-2071393061)
            // One flag drives both the breadcrumb state and the tracing state.
            val enabled = true
            val breadcrumbsState = D7.M0_2.h(enabled, composer)
            val tracingState = D7.M0_2.h(enabled, composer)
            // Built from the values the two states hold during this pass.
            val listener = SentryNavigationListener(1,
                    breadcrumbsState.value as Boolean, tracingState.value as Boolean)
            composer.e(-1995447566)
            val listenerState = D7.M0_2.h(listener, composer)
            val lifecycle = (composer.u(LocalLifecycleOwner) as LifecycleOwner).lifecycle
            e0.L_2.b(lifecycle, navController, io.sentry.compose.d_2(navController, lifecycle, listenerState), composer)
            // One G() for each of the three e() calls above, then B() for K(1218297258). The
            // counts must stay equal.
            composer.G()
            composer.G()
            composer.G()
            composer.B()

            composer.K(1649868605)
            composer.K(5004770)
            val controllerChanged = composer.J(navController)
            var rememberedNavigator = composer.f()
            if (controllerChanged || rememberedNavigator === empty) {
                // Recreated whenever navController changes, so navigator never wraps an older
                // controller.
                rememberedNavigator = NavigatorImpl(navController)
                composer.C(rememberedNavigator)
            }
            val navigator = rememberedNavigator as Navigator
            composer.B()
            composer.B()

            // Keyed on both objects that SyncBackstack captures.
            val backstackKeysChanged = composer.k(navController) or composer.k(viewModel)
            var backstackEffect = composer.f()
            if (backstackKeysChanged || backstackEffect === empty) {
                backstackEffect = SyncBackstack(viewModel, null, navController)
                composer.C(backstackEffect)
            }
            e0.L_2.e(composer, backstackEffect as (Any?, Any?) -> Any?, "backstack")

            val destinationFlow = viewModel.destination
            val snackManager = viewModel.snackManager
            val destinationState = D7.M0_2.c(destinationFlow, composer)
            val backStack = navController.D
            val collector = BackStackCollector(backStack, null)
            // destinationState.value is used until the collector produces a route.
            val currentRoute = D7.M0_2.b(sb.l0_2(collector), destinationState.value as RouteInfo, null, composer, 0, 2)
            val sessionState = D7.M0_2.c(viewModel.session, composer)
            val lastUpdatedState = D7.M0_2.c(viewModel.dataSync.lastUpdated, composer)

            SheetHost.Layout(sheetNav, androidx.compose.foundation.layout.g_2.c,
                    m0.c_2.b(-1444033601, ScaffoldContent(viewModel, navigator, sessionState, currentRoute,
                            snackbarHostState, actions, navController, destinationState), composer),
                    composer, 3512)
            AlertHost(D7.M0_2.b(viewModel.alerts, null, null, composer, 48, 2), composer, 0)
            NavigationHandler(viewModel.navigation.commands, navigator, composer, 0)

            // Window insets forwarded to the view model
            val insetsHolders = F.H0_2.u
            val insets = F.H0_2.a_2.c(composer).g
            val insetsPadding = F.Y_2(insets, composer.u(Q0.I0_2.h_4) as m1.c_2)
            // The effect key is insetsPadding, so a new padding value re-runs ApplyInsets.
            val insetsKeysChanged = composer.k(viewModel) or composer.J(insetsPadding)
            var insetsEffect = composer.f()
            if (insetsKeysChanged || insetsEffect === empty) {
                insetsEffect = ApplyInsets(viewModel, insetsPadding, null)
                composer.C(insetsEffect)
            }
            e0.L_2.e(composer, insetsEffect as (Any?, Any?) -> Any?, insetsPadding)

            // Chrome version check and update prompt
            var rememberedVisible = composer.f()
            // Created once with no keys. The flag and the version keep their values across passes.
            if (rememberedVisible === empty) {
                rememberedVisible = D7.M0_2.g(false)
                composer.C(rememberedVisible)
            }
            val showChromeDialog = rememberedVisible as e0.i0_2
            var rememberedVersion = composer.f()
            if (rememberedVersion === empty) {
                rememberedVersion = D7.M0_2.g(null)
                composer.C(rememberedVersion)
            }
            val chromeVersion = rememberedVersion as e0.i0_2
            val localContext = composer.u(LocalContext) as Context
            val chromeKeysChanged = composer.k(localContext) or composer.k(viewModel)
            var chromeEffect = composer.f()
            if (chromeKeysChanged || chromeEffect === empty) {
                chromeEffect = CheckChromeVersion(localContext, viewModel, chromeVersion, showChromeDialog, null)
                composer.C(chromeEffect)
            }
            e0.L_2.e(composer, chromeEffect as (Any?, Any?) -> Any?, "CheckChromeVersion")
            // Shown only when the flag is set and a version is present. With a null version
            // nothing renders, even if the flag is true.
            if (showChromeDialog.value as Boolean) {
                composer.K(-2008101335)
                val version = chromeVersion.value as String?
                if (version == null) {
                    composer.K(-2121567837)
                } else {
                    composer.K(-2121567836)
                    val store = viewModel.store
                    var rememberedDismiss = composer.f()
                    if (rememberedDismiss === empty) {
                        // Remembered with no keys, so it keeps acting on the same showChromeDialog
                        // state.
                        rememberedDismiss = DialogAction(showChromeDialog, 0)
                        composer.C(rememberedDismiss)
                    }
                    UpdateChromeDialog(store, version, rememberedDismiss as () -> Any?, composer, 384)
                }
                composer.B()
            } else {
                composer.K(-2128228837)
            }
            composer.B()

            val snacks = snackManager.snacks()
            val snackManagerChanged = composer.k(snackManager)
            var rememberedDequeue = composer.f()
            // Rebuilt when snackManager changes, so dequeue calls go to the current manager.
            if (snackManagerChanged || rememberedDequeue === empty) {
                rememberedDequeue = snackManager::dequeueSnack
                composer.C(rememberedDequeue)
            }
            SnackbarHandler(snacks, snackbarHostState, rememberedDequeue as (Any?) -> Any?, composer, 48)

            val deeplinkKeysChanged = composer.k(viewModel) or composer.k(navController)
            var deeplinkEffect = composer.f()
            if (deeplinkKeysChanged || deeplinkEffect === empty) {
                deeplinkEffect = HandleDeeplink(viewModel, null, navController)
                composer.C(deeplinkEffect)
            }
            e0.L_2.e(composer, deeplinkEffect as (Any?, Any?) -> Any?, "Handle Deeplink")

            // sessionState.value must be non-null, because the cast to Session throws otherwise.
            // Only the session id is a restart key, not the whole session.
            val refreshKeys = arrayOf<Any?>(lastUpdatedState.value as OffsetDateTime?, (sessionState.value as Session).id,
                    currentRoute.value as ResolvedRoute?, navigator)
            val refreshKeysChanged = composer.J(lastUpdatedState) or composer.J(sessionState) or
                    composer.J(currentRoute) or composer.J(navigator) or composer.k(viewModel)
            var refreshEffect = composer.f()
            if (refreshKeysChanged || refreshEffect === empty) {
                // The effect receives the state holders themselves rather than the values captured
                // in refreshKeys.
                refreshEffect = RefreshOnChange(lastUpdatedState, navigator, viewModel, sessionState, currentRoute, null)
                composer.C(refreshEffect)
            }
            e0.L_2.h(refreshKeys, refreshEffect as (Any?, Any?) -> Any?, composer)
        } else {
            composer.v()
        }
        return Unit
    }

}
