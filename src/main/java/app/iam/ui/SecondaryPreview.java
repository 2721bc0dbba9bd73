/*
 * Same push opt-in body as PreviewPlaceholder. The only difference is the modifier helper applied
 * to the empty Modifier.
 */
package app.iam.ui;

import androidx.compose.ui.Modifier;

import endstate.PushOptInKt;

import functions.Callback2;

import kotlin.Unit;

import runtime.UiComposer;

public final class SecondaryPreview implements Callback2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer)composerArg;
        int changed = (Integer)changedArg;
        // Draws only when bit 0 and the low-two-bits test require it; otherwise it skips to the
        // group end.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            PushOptInKt.PushOptIn(androidx.compose.foundation.layout.g_2.m(Modifier.Companion, 132), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
