/*
 * Deferred call to IamScreen for a fixed prompt and action callback, so the screen can be
 * recomposed from captured arguments.
 */
package app.iam.ui;

import app.install.ChangedFlags;
import app.prompt.Prompt;

import functions.Callback1;
import functions.Callback2;

import kotlin.Unit;

import runtime.UiComposer;

public final class StateContent implements Callback2 {
    public final Prompt state;
    public final Callback1 onAction;

    public StateContent(Prompt prompt, Callback1 onAction, int flags) {
        this.state = prompt;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer)composerArg;
        // Always passes changedFlags(1), regardless of the flags constructor argument, which is
        // not stored.
        int updatedFlags = ChangedFlags.changedFlags(1);
        IamComposablesKt.IamScreen(this.state, this.onAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
