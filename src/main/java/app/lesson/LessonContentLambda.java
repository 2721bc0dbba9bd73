/*
 * Composable body for the post-checkout screen: it collects the view model's message and pending
 * flows as state, shows a Button given false and a no-op click, lays out the message, image and a
 * dismiss action, and starts a coroutine that reacts to the pending value. Each remembered object
 * is read and stored in a fixed order, so inserting or reordering a remember call shifts which
 * slot each later one reads.
 */
package app.lesson;

import app.install.InteractionStateKt;

import app.navigation.Navigator;

import app.ui.extensions.AppLocals;

import controls.ButtonKt;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import haptics.Haptics;

import kotlin.Unit;

import purchase.Pending;

import runtime.ButtonStateKey;
import androidx.compose.runtime.Composer;
import runtime.CompositionLocals;
import runtime.EmptyComposerSlot;
import runtime.PathOps;

public final class LessonContentLambda implements Function2 {
    public final LessonViewModel viewModel;
    public final Navigator navigator;

    public LessonContentLambda(LessonViewModel lessonViewModel, Navigator navigator) {
        this.viewModel = lessonViewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Runs the body only when shouldExecute accepts the low two bits of the changed mask;
        // otherwise the else branch keeps the previous output.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            LessonViewModel lessonViewModel = this.viewModel;
            ButtonStateKey c = InteractionStateKt.collectAsState(lessonViewModel.message, composer);
            PathOps c2 = InteractionStateKt.collectAsState(lessonViewModel.pending, composer);
            Object f = composer.rememberedValue();
            EmptyComposerSlot empty = Composer.Companion.Empty;
            // Empty appears only on first composition, so the no-op supplier is created once and
            // kept.
            if (f == empty) {
                f = new DefaultValueSupplier(0);
                composer.updateRememberedValue(f);
            }
            ButtonKt.Button(false, (ClickAction) f, composer, 54, 0);
            String str = (String) c.getValue();
            Integer imageRes = lessonViewModel.imageRes;
            Navigator navigator = this.navigator;
            boolean navigatorChanged = composer.changed(navigator);
            Object f2 = composer.rememberedValue();
            // Recreated when the navigator changes, so the dismiss action never holds a stale
            // navigator.
            if (navigatorChanged || f2 == empty) {
                f2 = new DismissLambda(navigator, 0);
                composer.updateRememberedValue(f2);
            }
            PostCheckoutScreenKt.PostCheckoutLayout(str, imageRes, (ClickAction) f2, composer, 0);
            Pending pending = (Pending) c2.getValue();
            boolean pendingChanged = composer.changed(c2) | composer.changed(navigator);
            Object f3 = composer.rememberedValue();
            // The coroutine object is rebuilt when the pending state holder or the navigator
            // changes, and the LaunchedEffect below restarts it whenever the pending value itself
            // changes.
            if (pendingChanged || f3 == empty) {
                f3 = new CheckoutStateCoroutine(navigator, c2, null);
                composer.updateRememberedValue(f3);
            }
            CompositionLocals.LaunchedEffect(composer, (Function2) f3, pending);
            ((Haptics) composer.consume(AppLocals.LocalHaptics)).perform();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
