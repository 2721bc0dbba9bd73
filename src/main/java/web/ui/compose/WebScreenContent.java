/*
 * Composable body of the web screen. It reads the context and screen name from composition locals,
 * then remembers a screen effect keyed on route and view model, a WebContentView keyed on route, a
 * refresh flag, a popBackStack reference keyed on navigator and a refresh action keyed on the
 * view. These feed a BackHandler and a RefreshBox whose content is WebScreenBody, and once loading
 * stops it triggers haptic feedback.
 */
package web.ui.compose;

import actions.SwitchableActionFunction;

import alignment.AlignmentFactory;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import callbacks.RefreshAction;

import app.ui.components.NavButtonsKt;

import effects.ScreenEffect;

import feedback.Haptics;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.install.InteractionStateKt;

import kotlin.Unit;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdaKt;

import locals.AppLocals;

import material.TopBarState;
import material.TopBarStateKt;

import app.navigation.Navigator;

import org.jalmeza.android.ui.web.WebLoadingState;

import pulltorefresh.RefreshBoxKt;

import routing.RouteController;

import androidx.compose.runtime.Composer;
import runtime.Effects;
import androidx.compose.runtime.MutableState;

public final class WebScreenContent implements Function2 {
    public final String route;
    public final WebViewModel viewModel;
    public final Navigator navigator;
    public final RouteController navController;

    public WebScreenContent(String route, WebViewModel viewModel, Navigator navigator, RouteController navController) {
        this.route = route;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            String screenName = (String) composer.consume(AppLocals.LocalScreenName);
            Boolean trackEvents = Boolean.TRUE;
            String route = this.route;
            boolean routeChanged = composer.changed(route);
            WebViewModel viewModel = this.viewModel;
            boolean effectInvalid = routeChanged | composer.changedInstance(viewModel);
            // Remembered slots are read by position, so the order of these rememberedValue calls
            // must stay the same on every composition.
            Object effect = composer.rememberedValue();
            Composer.Companion.EmptyComposerSlot empty = Composer.Companion.Empty;
            if (effectInvalid || effect == empty) {
                effect = new ScreenEffect(1, route, viewModel);
                composer.updateRememberedValue(effect);
            }
            // The key given is the constant TRUE; route and view model reach the effect only
            // through the remembered ScreenEffect.
            Effects.DisposableEffect(trackEvents, (Function1) effect, composer);

            // Keyed on route alone: a new route builds a new WebContentView, while a changed view
            // model or context keeps the old one.
            boolean viewInvalid = composer.changed(route);
            Object view = composer.rememberedValue();
            if (viewInvalid || view == empty) {
                WebSession session = viewModel.webViewManager;
                // The loader gets the nav controller, screen name and view model; its last
                // argument is null.
                view = new WebContentView(context, session, route, new WebScreenLoader(navController, screenName, viewModel, null));
                composer.updateRememberedValue(view);
            }
            WebContentView webView = (WebContentView) view;
            MutableState<WebLoadingState> loadingState = webView.getLoadingState();

            Object rememberedState = composer.rememberedValue();
            // No key, so the flag is created once as FALSE and survives recompositions.
            if (rememberedState == empty) {
                rememberedState = InteractionStateKt.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedState);
            }
            MutableState showLoadingState = (MutableState) rememberedState;
            // Whenever the view reports it is not loading, the flag is forced back to FALSE before
            // RefreshBox reads it.
            if (!loadingState.getValue().isLoading()) {
                showLoadingState.setValue(Boolean.FALSE);
            }

            TopBarState topBarState = TopBarStateKt.rememberTopBarState(composer);
            Navigator navigator = this.navigator;
            boolean navigatorChanged = composer.changed(navigator);
            Object onBackRequest = composer.rememberedValue();
            if (navigatorChanged || onBackRequest == empty) {
                // Reference to navigator.popBackStack, rebuilt only when the navigator changes, so
                // the back handler pops the current navigator.
                SwitchableActionFunction popBackStack = new SwitchableActionFunction(0, navigator, Navigator.class, "popBackStack", "popBackStack()Z", 8, 1);
                composer.updateRememberedValue(popBackStack);
                onBackRequest = popBackStack;
            }
            NavButtonsKt.BackHandler(route, false, (ClickAction) onBackRequest, composer, 0);

            boolean isVisible = (Boolean) showLoadingState.getValue();
            boolean viewChanged = composer.changedInstance(webView);
            Object onRefresh = composer.rememberedValue();
            // The refresh action holds the flag and the current view, so it is rebuilt when the
            // view instance changes.
            if (viewChanged || onRefresh == empty) {
                onRefresh = new RefreshAction(1, showLoadingState, webView);
                composer.updateRememberedValue(onRefresh);
            }
            ClickAction refreshAction = (ClickAction) onRefresh;
            // The fixed key identifies this remembered composable lambda across compositions;
            // WebScreenBody receives the top bar state, view, route, navigator and loading state.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-2057981268, new WebScreenBody(topBarState, webView, route, navigator, loadingState), composer);
            RefreshBoxKt.RefreshBox(isVisible, refreshAction, null, null, AlignmentFactory.Companion.TopStart, null, content, composer, 1597440);

            if (!loadingState.getValue().isLoading()) {
                // Each branch opens a replace group with its own key, so switching between loading
                // and loaded swaps groups cleanly; the loaded branch performs the LocalHaptics
                // feedback each time it runs.
                composer.startReplaceGroup(2017800858);
                ((Haptics) composer.consume(AppLocals.LocalHaptics)).perform();
            } else {
                composer.startReplaceGroup(-1876954640);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
