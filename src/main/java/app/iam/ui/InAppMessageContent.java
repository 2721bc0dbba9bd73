/*
 * Composable body that shows the current prompt collected from the view model's messages flow and
 * connects its actions to navigation. An event callback built on the navigator feeds a cleanup
 * action for the post-login push context. The action handler given to IamScreen captures that
 * cleanup action, the Android context, the navigator and the collected state. The prompt value
 * also keys two effects: one started with a viewed coroutine and one registered with a dispose
 * callback.
 */
package app.iam.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.install.InteractionStateKt;
import app.navigation.AppNavigator;
import app.prompt.Prompt;
import app.ui.extensions.CleanupAction;
import app.ui.extensions.CleanupActions;
import app.ui.extensions.CompositionLocals;

import analytics.extensions.CourseAction;
import analytics.extensions.MultiAction;
import analytics.extensions.PushNoteTracker;

import functions.Callback1;
import functions.Callback2;

import handlers.IamLambda;

import haptics.Haptics;

import kotlin.Unit;

import runtime.Effects;
import runtime.ObservedState;
import runtime.UiComposer;

public final class InAppMessageContent implements Callback2 {
    public final AppNavigator navController;
    public final IamViewModel viewModel;

    public InAppMessageContent(AppNavigator navigator, IamViewModel iamViewModel) {
        this.navController = navigator;
        this.viewModel = iamViewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer)composerArg;
        int changed = (Integer)changedArg;
        // Bit 0 of changed, and whether the low two bits differ from 2, decide whether the body
        // runs. Otherwise the composer skips to the end of this group.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Context context = (Context)composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            PushNoteTracker.EventContext eventContext = PushNoteTracker.EventContext.PostLoginIam;
            AppNavigator navigator = this.navController;
            boolean navigatorChanged = composer.changed(navigator);
            // Each remembered callback below is rebuilt only when a value it captures reports a
            // change or its slot is still empty. Otherwise the stored instance is reused, so
            // downstream composables see a stable callback across recompositions.
            Object onEvent = composer.rememberedValue();
            UiComposer.Companion.EmptySlot empty = UiComposer.Companion.Empty;
            if (navigatorChanged || onEvent == empty) {
                onEvent = new MultiAction(navigator, 1);
                composer.updateRememberedValue(onEvent);
            }
            CleanupAction cleanupAction = CleanupActions.rememberCleanupAction(eventContext, (Callback1)onEvent, composer, 0);
            IamViewModel viewModel = this.viewModel;
            ObservedState messageState = InteractionStateKt.collectAsState(viewModel.messages, composer);
            Prompt prompt = (Prompt)messageState.getValue();
            // Both branches open a replaceable group with their own key and share the single end
            // call after the if. A null prompt therefore still leaves a balanced, empty group.
            if (prompt == null) {
                composer.startReplaceableGroup(-714610187);
            } else {
                composer.startReplaceableGroup(-714610186);
                // Bitwise OR rather than || makes all four changed checks run on every pass
                // instead of stopping at the first true one.
                boolean actionChanged = composer.changed(messageState) | composer.changed(navigator) | composer.changedInstance(context) | composer.changed(cleanupAction);
                Object onAction = composer.rememberedValue();
                if (actionChanged || onAction == empty) {
                    onAction = new IamLambda(navigator, context, cleanupAction, messageState, 1);
                    composer.updateRememberedValue(onAction);
                }
                IamComposablesKt.IamScreen(prompt, (Callback1)onAction, composer, 0);
            }
            composer.endReplaceableGroup();
            // The prompt is read again from the state and used as the effect key, so a new prompt
            // value gives the viewed effect a new key.
            Prompt viewedPrompt = (Prompt)messageState.getValue();
            boolean viewedChanged = composer.changed(messageState) | composer.changedInstance(viewModel) | composer.changed(navigator);
            Object onViewed = composer.rememberedValue();
            if (viewedChanged || onViewed == empty) {
                onViewed = new IamViewedCoroutine(viewModel, navigator, messageState, null);
                composer.updateRememberedValue(onViewed);
            }
            Effects.observeEffect("IAM", viewedPrompt, (Callback2)onViewed, composer);
            Prompt disposedPrompt = (Prompt)messageState.getValue();
            // The dispose callback is keyed the same way, but it captures only the view model and
            // the state, not the navigator.
            boolean disposeChanged = composer.changed(messageState) | composer.changedInstance(viewModel);
            Object onDispose = composer.rememberedValue();
            if (disposeChanged || onDispose == empty) {
                onDispose = new CourseAction(1, viewModel, messageState);
                composer.updateRememberedValue(onDispose);
            }
            Effects.observeDisposeEffect("Disposed", disposedPrompt, (Callback1)onDispose, composer);
            ((Haptics)composer.consume(CompositionLocals.LocalScreenLoadTracer)).perform();
        } else {
            // Skipped passes register no effects and remember nothing new.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
