/*
 * Draws the push opt-in composable with a modifier derived from the empty Modifier, using the
 * skippable-body form shared with SecondaryPreview.
 */
package app.iam.ui;

import androidx.compose.ui.Modifier;

import endstate.PushOptInKt;

import functions.Callback2;

import kotlin.Unit;

import runtime.UiComposer;

public final class PreviewPlaceholder implements Callback2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer)composerArg;
        int changed = (Integer)changedArg;
        // Runs the body unless the composer can skip this call.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // The flags value 6 is a literal and does not depend on changed.
            PushOptInKt.PushOptIn(androidx.compose.foundation.layout.g_2.e(Modifier.Companion, 132), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
