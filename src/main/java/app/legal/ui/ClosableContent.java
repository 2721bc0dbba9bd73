/*
 * Deferred call to ClosableLegalContent that holds a close action and a content callback. They are
 * replayed with the composer passed to invoke.
 */
package app.legal.ui;

import app.install.ChangedFlags;

import functions.Callback0;
import functions.Callback1;
import functions.Callback2;

import kotlin.Unit;

import runtime.UiComposer;

public final class ClosableContent implements Callback2 {
    public final Callback0 onClose;
    public final Callback1 content;

    public ClosableContent(Callback0 onClose, Callback1 content, int flags) {
        this.onClose = onClose;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer)composerArg;
        // Uses a constant changedFlags(1); the constructor's flags argument is not stored.
        int updatedFlags = ChangedFlags.changedFlags(1);
        LegalComposablesKt.ClosableLegalContent(this.onClose, this.content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
