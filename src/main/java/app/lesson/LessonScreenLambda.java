/*
 * Holds one of two composable bodies selected by kind, each built by its own constructor. Kind 0
 * calls PostCheckoutLayout again with a captured message, image resource and click action. Kind 1
 * renders the lesson flow: it reads context, haptics and the screen name from composition locals,
 * collects the view model's palette, banner, dialog and pending-URI flows, wires callbacks into
 * the view model's LessonScreen, and hosts it inside LessonIntro.Screen next to an exit dialog and
 * three effects. The subject, state and callback fields are untyped, and their meaning follows
 * kind.
 */
package app.lesson;

import actions.NavigatorAction;

import analytics.extensions.LessonAnalytics;
import analytics.extensions.MultiAction;
import analytics.extensions.PushNoteTracker;

import android.content.Context;
import android.net.Uri;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.install.ChangedFlags;
import app.install.InteractionStateKt;

import app.navigation.Navigator;

import app.ui.components.ExitDialogHost;

import app.ui.extensions.AppLocals;
import app.ui.extensions.CleanupAction;
import app.ui.extensions.ScreenEffects;

import cleanup.CleanupCallback;

import contexts.CoroutineContext;

import coroutines.CoroutineScope;

import exercises.BannerAction;
import app.lesson.state.Exercise;

import flows.StateStream;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import haptics.Haptics;

import intro.LessonIntro;

import kotlin.Unit;

import lambdas.ComposableLambdas;

import launch.Launcher;

import lessonflow.BackAction;
import lessonflow.DialogHapticsEffect;
import lessonflow.ExitAction;
import lessonflow.HapticAction;
import lessonflow.IntroContinueReference;
import lessonflow.IntroViewedReference;
import lessonflow.LessonFlowViewModel;
import lessonflow.LessonResultEffect;
import app.lesson2.LessonScreen;
import lessonflow.LessonScreenContent;
import lessonflow.NavigateEffect;
import lessonflow.UriEffect;
import lessonflow.ViewModelAction;

import app.theme.PaletteColor;

import reflection.FunctionRef;

import runtime.ButtonStateKey;
import androidx.compose.runtime.Composer;
import runtime.CompositionLocal;
import runtime.CompositionLocals;
import runtime.EmptyComposerSlot;
import runtime.PathOps;

import support.ContextAction;

public final class LessonScreenLambda implements Function2 {
    /**
     * 0 for the post-checkout constructor, 1 for the lesson flow constructor; invoke casts the
     * other fields according to this value, so a mismatched object throws ClassCastException.
     */
    public final int kind;
    /**
     * Message string for kind 0, LessonFlowViewModel for kind 1.
     */
    public final Object subject;
    /**
     * Image resource Integer for kind 0, Launcher for kind 1.
     */
    public final Object state;
    /**
     * ClickAction for kind 0, Navigator for kind 1.
     */
    public final Object callback;

    /**
     * Builds the kind 0 body from a message, an optional image resource and a click action.
     */
    public LessonScreenLambda(String str, Integer num, ClickAction clickAction, int i) {
        this.kind = 0;
        this.subject = str;
        this.state = num;
        this.callback = clickAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.callback;
        Object obj4 = this.state;
        Object obj5 = this.subject;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Passes only bit 0 through updateChangedFlags, so the layout re-executes with its
                // captured arguments.
                PostCheckoutScreenKt.PostCheckoutLayout((String) obj5, (Integer) obj4, (ClickAction) obj3, composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                LessonFlowViewModel viewModel = (LessonFlowViewModel) obj5;
                Launcher launcher = (Launcher) obj4;
                Navigator navigator = (Navigator) obj3;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Skips the whole lesson flow body when shouldExecute rejects the changed mask,
                // keeping the earlier output.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b_5);
                    Haptics haptics = (Haptics) composer.consume(AppLocals.LocalHaptics);
                    Object scopeValue = composer.rememberedValue();
                    EmptyComposerSlot empty = Composer.Companion.Empty;
                    // The scope holder is created once from the composer's apply coroutine
                    // context; every later composition reads the same holder and casts it to
                    // CoroutineScope.
                    if (scopeValue == empty) {
                        CompositionLocal emptyLocal = CompositionLocals.EmptyLocal;
                        CoroutineContext coroutineContext = composer.getApplyCoroutineContext();
                        androidx.compose.runtime.c_2 scopeHolder = new androidx.compose.runtime.c_2(coroutineContext);
                        composer.updateRememberedValue(scopeHolder);
                        scopeValue = scopeHolder;
                    }
                    CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
                    String screenName = (String) composer.consume(AppLocals.LocalScreenName);
                    StateStream paletteFlow = viewModel.paletteColor;
                    Exercise exercise = viewModel.exercise;
                    ButtonStateKey paletteState = InteractionStateKt.collectAsState(paletteFlow, composer);
                    ButtonStateKey bannerState = InteractionStateKt.collectAsState(viewModel.bannerAction, composer);
                    PathOps dialogState = InteractionStateKt.collectAsState(viewModel.dialogState, composer);
                    // Registers cleanup tied to the LessonEndstate screen; the result reaches the
                    // screen data below through CleanupCallback.
                    CleanupAction cleanupAction = ScreenEffects.rememberCleanup(PushNoteTracker.Screen.LessonEndstate, null, composer, 2);
                    boolean exerciseChanged = composer.changed(exercise);
                    Object screenValue = composer.rememberedValue();
                    // The LessonScreen is re-wired on first composition and whenever exercise
                    // changes. It takes the view model's current lessonScreen value and installs
                    // fresh callbacks on that same object, so the view model's screen and the
                    // remembered one are one instance.
                    if (exerciseChanged || screenValue == empty) {
                        LessonScreen screen = (LessonScreen) viewModel.lessonScreen.getValue();
                        // The seven callbacks capture the navigator, view model, context, haptics
                        // and palette state; because they are rebuilt only on an exercise change,
                        // a new navigator or context alone does not replace them.
                        screen.setLessonScreenData(new LessonScreen.ScreenData(new NavigatorAction(navigator, 2),
                                new LessonResultEffect(viewModel, navigator, screen, paletteState, null),
                                new CleanupCallback(cleanupAction, 1), new ContextAction(2, viewModel, context),
                                new BackAction(navigator), new ViewModelAction(viewModel),
                                new HapticAction(0, viewModel, haptics)));
                        // Navigation also needs the launcher and the screen name read from the
                        // composition local.
                        screen.setNavigate(new NavigateEffect(navigator, launcher, screenName, null));
                        composer.updateRememberedValue(screen);
                        screenValue = screen;
                    }
                    LessonScreen lessonScreen = (LessonScreen) screenValue;
                    PathOps uriState = InteractionStateKt.collectAsState(viewModel.pendingUri, composer);
                    Uri uri = (Uri) uriState.getValue();
                    // Uses | rather than || so each changed call runs and records its key on every
                    // pass. The effect object is rebuilt when the URI state holder or any of the
                    // scope, view model, screen or launcher instances change.
                    boolean uriChanged = composer.changed(uriState) | composer.changedInstance(coroutineScope) | composer.changedInstance(viewModel) | composer.changedInstance(lessonScreen) | composer.changedInstance(launcher);
                    Object uriEffect = composer.rememberedValue();
                    if (uriChanged || uriEffect == empty) {
                        uriEffect = new UriEffect(uriState, coroutineScope, viewModel, lessonScreen, launcher, null);
                        composer.updateRememberedValue(uriEffect);
                    }
                    // Keyed on the current Uri, so a new pending URI cancels the running effect
                    // and launches the remembered one again.
                    CompositionLocals.LaunchedEffect(composer, (Function2) uriEffect, uri);
                    boolean exitChanged = composer.changedInstance(viewModel) | composer.changed(navigator);
                    Object exitValue = composer.rememberedValue();
                    // Rebuilt when the view model instance or navigator changes; the same exit
                    // action goes to both the exit dialog and the intro screen.
                    if (exitChanged || exitValue == empty) {
                        exitValue = new ExitAction(viewModel, navigator);
                        composer.updateRememberedValue(exitValue);
                    }
                    ClickAction exitAction = (ClickAction) exitValue;
                    ExitDialogHost.show(exercise.current(), false, exitAction, composer, 0);
                    PaletteColor paletteColor = (PaletteColor) paletteState.getValue();
                    // True only when the banner state equals FirstFromNux; any other value,
                    // including null, gives false.
                    boolean firstFromNux = (BannerAction) bannerState.getValue() == BannerAction.FirstFromNux;
                    LessonFlowViewModel.DialogState dialog = (LessonFlowViewModel.DialogState) dialogState.getValue();
                    LessonAnalytics analytics = LessonAnalytics.INSTANCE;
                    Object viewedValue = composer.rememberedValue();
                    // Both analytics references are remembered without keys, so each is created on
                    // first composition and then kept while this body stays composed.
                    if (viewedValue == empty) {
                        viewedValue = new IntroViewedReference(0, analytics, LessonAnalytics.class, "trackFirstLessonIntroViewed",
                                "trackFirstLessonIntroViewed()V", 0);
                        composer.updateRememberedValue(viewedValue);
                    }
                    ClickAction onIntroViewed = (ClickAction) (FunctionRef) viewedValue;
                    Object continueValue = composer.rememberedValue();
                    if (continueValue == empty) {
                        continueValue = new IntroContinueReference(0, analytics, LessonAnalytics.class, "trackFirstLessonIntroContinue",
                                "trackFirstLessonIntroContinue()V", 0);
                        composer.updateRememberedValue(continueValue);
                    }
                    // The lesson screen becomes the intro's content through a composable lambda
                    // wrapping LessonScreenContent, while the intro itself gets the palette,
                    // banner flag, dialog state, exit action and both analytics callbacks.
                    LessonIntro.Screen(paletteColor, firstFromNux, dialog, exitAction, onIntroViewed, (ClickAction) (FunctionRef) continueValue,
                            androidx.compose.foundation.layout.g_2.c, ComposableLambdas.composableLambda(874630356, new LessonScreenContent(lessonScreen), composer), composer,
                            14155776);
                    boolean refreshChanged = composer.changedInstance(viewModel);
                    Object refreshValue = composer.rememberedValue();
                    if (refreshChanged || refreshValue == empty) {
                        refreshValue = new MultiAction(viewModel, 2);
                        composer.updateRememberedValue(refreshValue);
                    }
                    // The key is a constant string, so this disposable effect is set up once when
                    // the body enters composition and disposed when it leaves; a MultiAction
                    // rebuilt for a new view model does not restart it.
                    CompositionLocals.DisposableEffect("refresh on close", (Function1) refreshValue, composer);
                    // The dialog value is read again here to key the haptics effect.
                    LessonFlowViewModel.DialogState dialogValue = (LessonFlowViewModel.DialogState) dialogState.getValue();
                    boolean dialogChanged = composer.changed(dialogState) | composer.changed(haptics);
                    Object dialogEffect = composer.rememberedValue();
                    // Recreated when the dialog state holder or haptics change; the LaunchedEffect
                    // restarts whenever the dialog value changes.
                    if (dialogChanged || dialogEffect == empty) {
                        dialogEffect = new DialogHapticsEffect(haptics, dialogState, null);
                        composer.updateRememberedValue(dialogEffect);
                    }
                    CompositionLocals.LaunchedEffect(composer, (Function2) dialogEffect, dialogValue);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the kind 1 lesson flow body, storing the view model, launcher and navigator in
     * subject, state and callback.
     */
    public LessonScreenLambda(LessonFlowViewModel viewModel, Launcher launcher, Navigator navigator) {
        this.kind = 1;
        this.subject = viewModel;
        this.state = launcher;
        this.callback = navigator;
    }
}
