/*
 * Deferred call to IamTitleSubtitle that holds its title, message, modifier and flags. The text
 * block can then be recomposed later with the arguments captured at construction.
 */
package app.iam.ui;

import androidx.compose.ui.Modifier;

import app.install.ChangedFlags;

import functions.Callback2;

import kotlin.Unit;

import runtime.UiComposer;

public final class MessageBanner implements Callback2 {
    public final String title;
    public final String message;
    public final Modifier modifier;
    public final int flags;

    public MessageBanner(String title, String message, Modifier modifier, int flags) {
        this.title = title;
        this.message = message;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer)composerArg;
        // Bit 0 is forced on before the flags are adjusted. For example, stored flags 6 become 7
        // before the call.
        int updatedFlags = ChangedFlags.changedFlags(this.flags | 1);
        IamComposablesKt.IamTitleSubtitle(this.title, this.message, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
