/*
 * Composable body of the email settings screen. It observes the view model's emailData as state,
 * registers a back handler under the current screen name, builds three callbacks, renders
 * EmailSettingsPage and then calls onLoaded on the LocalScreenLoadTracer. Each callback is cached
 * in a remembered slot and rebuilt only when the navigator or view model changes. The slots are
 * read in a fixed order, so reordering them or skipping one conditionally would pair cached values
 * with the wrong call across recompositions.
 */
package ui.settings.email;

import app.install.InteractionStateKt;

import app.navigation.Navigator;

import app.ui.components.NavButtonsKt;

import app.ui.extensions.CompositionLocals;

import model.LoadingState;

import androidx.compose.runtime.Composer;
import runtime.ButtonStateKey;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.reflect2.FunctionBase;

import app.telemetry.ScreenLoadTracer;

import kotlin.Unit;

public final class MailboxScreenLambda implements Function2 {
    public final EmailSettingsViewModel viewModel;
    public final Navigator backHandler;

    public MailboxScreenLambda(EmailSettingsViewModel viewModel, Navigator backHandler) {
        this.viewModel = viewModel;
        this.backHandler = backHandler;
    }

    @Override
    public Object invoke (Object c, Object k) {
        Composer composer = (Composer) c;
        // k carries the incoming change mask as an Integer.
        int flags = (Integer)k;
        // runs the content unless the composer may skip this group
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            EmailSettingsViewModel viewModel2 = viewModel;
            ButtonStateKey state = InteractionStateKt.collectAsState(viewModel2.emailData, composer);
            String str = (String) composer.consume(CompositionLocals.LocalScreenName);
            Navigator backHandler2 = backHandler;
            boolean changed = composer.changed(backHandler2);
            // rememberedValue returns the slot for this call position; EMPTY means it has never
            // been filled, as on first composition.
            Object it = composer.rememberedValue();
            Composer.Companion.EmptyComposerSlot emptySlot = Composer.Companion.EMPTY;
            if (changed || it == emptySlot) {
                // Bound reference to backHandler2.popBackStack, rebuilt whenever the navigator
                // changes so the handler always targets the current one.
                DrawScope2 fun = new DrawScope2(0, backHandler2, Navigator.class, "popBackStack", "popBackStack()Z", 8);
                composer.updateRememberedValue(fun);
                it = fun;
            }
            NavButtonsKt.BackHandler(str, false, (Function0) it, composer, 0);
            Object loadStateAction = state.getValue();
            Function0 backAction;
            boolean changed2 = composer.changed(backHandler2);
            Object it2 = composer.rememberedValue();
            if (changed2 || it2 == emptySlot) {
                NavigatorDismissAction fun2 = new NavigatorDismissAction(backHandler2);
                composer.updateRememberedValue(fun2);
                it2 = fun2;
            }
            backAction = (Function0) it2;
            Function0 loginAction;
            // changedInstance compares by identity, so a new view model instance rebuilds both
            // refresh actions.
            boolean changed3 = composer.changedInstance(viewModel2);
            Object it3 = composer.rememberedValue();
            if (changed3 || it3 == emptySlot) {
                it3 = new RefreshEmailDataAction(0, viewModel2);
                composer.updateRememberedValue(it3);
            }
            loginAction = (Function0) ((FunctionBase)it3);
            Function0 registerAction;
            boolean changed4 = composer.changedInstance(viewModel2);
            Object it4 = composer.rememberedValue();
            if (changed4 || it4 == emptySlot) {
                it4 = new AccountRefreshAction(viewModel2);
                composer.updateRememberedValue(it4);
            }
            registerAction = (Function0) ((FunctionBase)it4);
            EmailSettingsKt.EmailSettingsPage((LoadingState)loadStateAction, backAction, loginAction, registerAction, composer, 0);
            ((ScreenLoadTracer) composer.consume(CompositionLocals.LocalScreenLoadTracer)).onLoaded();
        } else {
            // When skipped, the previous output stays and onLoaded is not reported again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
