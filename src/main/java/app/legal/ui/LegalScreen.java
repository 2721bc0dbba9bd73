/*
 * Deferred call to LegalLinks holding a back callback and a modifier.
 */
package app.legal.ui;

import androidx.compose.ui.Modifier;

import app.install.ChangedFlags;

import functions.Callback1;
import functions.Callback2;

import kotlin.Unit;

import runtime.UiComposer;

public final class LegalScreen implements Callback2 {
    public final Callback1 onBack;
    public final Modifier modifier;

    public LegalScreen(int flags, Modifier modifier, Callback1 onBack) {
        this.onBack = onBack;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer)composerArg;
        // LegalLinks takes the flags first and the back callback last, unlike the other wrappers
        // here. Keep this argument order when editing the call.
        LegalComposablesKt.LegalLinks(ChangedFlags.changedFlags(1), this.modifier, composer, this.onBack);
        return Unit.INSTANCE;
    }
}
