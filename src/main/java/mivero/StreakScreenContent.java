/*
 * Composable body of the streak screen, called with a Composer and change flags. When the group
 * must run, it remembers a coroutine scope, turns eleven view-model flows into state objects and
 * unwraps their values. It then builds ten remembered callbacks and passes everything to
 * MiveRoScreens.MiveRoContent. After that it launches the view model's init effect and the NUX
 * handler. When the group may be skipped, it jumps to the group end and leaves the cached slots as
 * they were.
 */
package mivero;

import content.access.EndstateHolder;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import common.NavigatorTask;
import app.startup.User;
import common.ViewModelTask;

import composition.ButtonStateKey;
import androidx.compose.runtime.Composer;
import composition.CompositionLocals;
import composition.EffectScope;
import composition.MutableState;

import coroutines.CoroutineScope;

import courses.icp.state.CourseSummary;
import courses.icp.state.NextCourseInfo;

import app.deferred.DeferredObjectCall;
import app.deferred.DeferredUserChangeCall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.install.InteractionStateKt;

import java.util.List;

import kotlin.Unit;

import app.lesson.state.Exercise;

import app.navigation.Navigator;

import app.notifications.ActionInvoker;
import app.notifications.ForwardingLambda;

import scopes.ScopeContext;

public final class StreakScreenContent implements Function2 {
    public final MiveRoViewModel viewModel;
    public final Navigator eventHandler;

    public StreakScreenContent(MiveRoViewModel viewModelArg, Navigator eventHandler) {
        this.viewModel = viewModelArg;
        this.eventHandler = eventHandler;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        // With changed = 2, (changed & 3) != 2 is false, so the composer may skip. The values 0, 1
        // and 3 make it true.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // Slots are read in call order, so every remember block in this method must keep its
            // position. Moving one would hand it another block's cached value.
            Object objE = composer.rememberedValue();
            Composer.Companion.EmptyMarker companion = Composer.Companion.EMPTY;
            // Remembered coroutine scope bound to this composition
            if (objE == companion) {
                EffectScope effectScope = CompositionLocals.sharedEffectScope;
                ScopeContext current = composer.getApplyCoroutineContext();
                // Storing the holder in the slot means later runs reuse the same scope, built from
                // the composer's apply coroutine context on the first run.
                androidx.compose.runtime.c_2 scopeHolder = new androidx.compose.runtime.c_2(current);
                composer.updateRememberedValue(scopeHolder);
                objE = scopeHolder;
            }
            CoroutineScope coroutineScope = (CoroutineScope) objE;
            // The Android context comes from the composition local and is later captured by
            // ContextActionHandler.
            final Context context = ((Context) composer.consume(AndroidCompositionLocals_androidKt.b_5));
            MiveRoViewModel model = this.viewModel;
            // The flows are converted to state objects in a fixed order. The values read below are
            // snapshots taken for this run only.
            final MutableState uiState = InteractionStateKt.collectAsState(model.uiStateFlow, composer);
            final MutableState nextCourseVisitedState = InteractionStateKt.collectAsState(model.nextCourseFlow, composer);
            final MutableState nuxKeyState = InteractionStateKt.collectAsState(model.nuxFlow, composer);
            final ButtonStateKey nuxKeyState2 = InteractionStateKt.collectAsState(model.itemsFlow, composer);
            final ButtonStateKey nuxKeyState3 = InteractionStateKt.collectAsState(model.exerciseFlow, composer);
            final ButtonStateKey notificationUserState = InteractionStateKt.collectAsState(model.enabledFlow, composer);
            final ButtonStateKey p9State = InteractionStateKt.collectAsState(model.statsFlow, composer);
            final MutableState dialogState = InteractionStateKt.collectAsState(model.dialogFlow, composer);
            final ButtonStateKey streakState = InteractionStateKt.collectAsState(model.endstateFlow, composer);
            final MutableState tooltipState = InteractionStateKt.collectAsState(model.courseSummaryFlow, composer);
            final ButtonStateKey buttonState = InteractionStateKt.collectAsState(model.gradingEnabledFlow, composer);

            // Each cast assumes its flow holds the named type. The two Boolean unboxings throw
            // NullPointerException if their flow holds null.
            final CourseSummary streak = ((CourseSummary) tooltipState.getValue());
            final List items = ((List) nuxKeyState2.getValue());
            final NextCourseInfo p2State = ((NextCourseInfo) nextCourseVisitedState.getValue());
            boolean isEnabled = ((Boolean) notificationUserState.getValue()).booleanValue();
            final User.Stats p5State = ((User.Stats) p9State.getValue());
            // courseId is read from a plain model field, not from a collected flow.
            String id = model.courseId;
            final Exercise tutorLabel = ((Exercise) nuxKeyState3.getValue());
            final EndstateHolder onBack = ((EndstateHolder) streakState.getValue());
            boolean isGradingEnabled = ((Boolean) buttonState.getValue()).booleanValue();

            // Each callback is remembered and rebuilt only when its inputs change
            boolean refreshChanged = composer.changedInstance(model);
            Object refreshValue = composer.rememberedValue();
            if (refreshChanged || refreshValue == companion) {
                refreshValue = new ViewModelTask(model, 1);
                composer.updateRememberedValue(refreshValue);
            }
            Function0 refreshAction = (Function0) refreshValue;
            Navigator navigator = this.eventHandler;
            boolean backChanged = composer.changed(navigator);
            Object backValue = composer.rememberedValue();
            if (backChanged || backValue == companion) {
                backValue = new ForwardingLambda(navigator, 3);
                composer.updateRememberedValue(backValue);
            }
            Function0 backAction = (Function0) backValue;
            // A single | is used instead of || so that every changed() call runs and records its
            // value. Short-circuiting would skip slot writes and shift every later read.
            boolean streakCounterChanged = composer.changed(tooltipState) | composer.changed(navigator);
            Object streakCounterValue = composer.rememberedValue();
            if (streakCounterChanged || streakCounterValue == companion) {
                // The handler is given the state object, not its value, so a click reads whatever
                // summary is current at that moment.
                streakCounterValue = new StreakCounterClickAction(navigator, tooltipState);
                composer.updateRememberedValue(streakCounterValue);
            }
            Function0 streakCounterAction = (Function0) streakCounterValue;
            // This one depends on three keys. A new next-course state, navigator or UI state
            // object each forces a rebuild.
            boolean nextCourseChanged = composer.changed(nextCourseVisitedState) | composer.changed(navigator) | composer.changed(uiState);
            Object nextCourseValue = composer.rememberedValue();
            if (nextCourseChanged || nextCourseValue == companion) {
                nextCourseValue = new NextCourseClickAction(nextCourseVisitedState, navigator, uiState);
                composer.updateRememberedValue(nextCourseValue);
            }
            Function0 nextCourseAction = (Function0) nextCourseValue;
            boolean navigatorTaskChanged = composer.changed(navigator);
            Object navigatorTaskValue = composer.rememberedValue();
            if (navigatorTaskChanged || navigatorTaskValue == companion) {
                navigatorTaskValue = new NavigatorTask(navigator, 1);
                composer.updateRememberedValue(navigatorTaskValue);
            }
            Function0 navigatorAction = (Function0) navigatorTaskValue;
            boolean itemClickChanged = composer.changed(tooltipState) | composer.changed(navigator);
            Object itemClickValue = composer.rememberedValue();
            if (itemClickChanged || itemClickValue == companion) {
                itemClickValue = new DeferredObjectCall(1, tooltipState, navigator);
                composer.updateRememberedValue(itemClickValue);
            }
            Function1 itemClickHandler = (Function1) itemClickValue;
            // coroutineScope comes from the remembered slot above, so it keeps its identity across
            // runs. Rebuilds of the next two handlers are therefore driven by the navigator, the
            // context or the model.
            boolean scopedChanged = composer.changedInstance(coroutineScope) | composer.changed(navigator) | composer.changedInstance(model);
            Object scopedValue = composer.rememberedValue();
            if (scopedChanged || scopedValue == companion) {
                scopedValue = new ScopedNavigationHandler(coroutineScope, navigator, model);
                composer.updateRememberedValue(scopedValue);
            }
            Function1 scopedHandler = (Function1) scopedValue;
            boolean contextChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(context) | composer.changedInstance(model);
            Object contextValue = composer.rememberedValue();
            if (contextChanged || contextValue == companion) {
                contextValue = new ContextActionHandler(coroutineScope, context, model);
                composer.updateRememberedValue(contextValue);
            }
            Function1 contextHandler = (Function1) contextValue;
            boolean deferredChanged = composer.changed(navigator);
            Object deferredValue = composer.rememberedValue();
            if (deferredChanged || deferredValue == companion) {
                deferredValue = new DeferredUserChangeCall(navigator, 2);
                composer.updateRememberedValue(deferredValue);
            }
            Function0 deferredAction = (Function0) deferredValue;
            boolean invokerChanged = composer.changedInstance(model);
            Object invokerValue = composer.rememberedValue();
            if (invokerChanged || invokerValue == companion) {
                invokerValue = new ActionInvoker(model, 2);
                composer.updateRememberedValue(invokerValue);
            }
            // Arguments must follow MiveRoContent's parameter order exactly. The trailing 0
            // passes no change flags to it.
            MiveRoScreens.MiveRoContent(streak, items, p2State, isEnabled, p5State, id, tutorLabel, dialogState, onBack, isGradingEnabled, refreshAction, backAction, streakCounterAction, nextCourseAction, navigatorAction, itemClickHandler, scopedHandler, contextHandler, deferredAction, (Function0) invokerValue, composer, 0);
            // MiveRoInitEffect gets null as its second argument and is recreated only when the
            // model instance changes. It is then handed to launchedEffect under the fixed key
            // "Viewed".
            boolean initChanged = composer.changedInstance(model);
            Object initValue = composer.rememberedValue();
            if (initChanged || initValue == companion) {
                Function2 initEffect = new MiveRoInitEffect(model, null);
                composer.updateRememberedValue(initEffect);
                initValue = initEffect;
            }
            CompositionLocals.launchedEffect(composer, (Function2) initValue, "Viewed");
            // HandleNux receives the NUX state object together with this screen's navigator. As
            // with MiveRoContent, 0 passes no change flags.
            MiveRoScreens.HandleNux(nuxKeyState, this.eventHandler, composer, 0);
        } else {
            // In the skip branch no slot is read or written, so the callbacks cached by the
            // previous run stay in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
