/*
 * Deferred call to IamCard that stores the card's title, message, button text, inner composable
 * content and click action. It replays them with the composer given to invoke.
 */
package app.iam.ui;

import app.install.ChangedFlags;

import functions.Callback0;
import functions.Callback2;

import kotlin.Unit;

import lambdas.ComposableContent;

import runtime.UiComposer;

public final class MessageDialog implements Callback2 {
    public final String title;
    public final String message;
    public final String buttonText;
    /**
     * Holds the ComposableContent given to the constructor. It is passed to IamCard right after
     * the button text.
     */
    public final ComposableContent modifier;
    public final Callback0 onClick;
    public final int flags;

    public MessageDialog(String title, String message, String buttonText, ComposableContent composableContent, Callback0 onClick, int flags) {
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.modifier = composableContent;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer)composerArg;
        // Bit 0 is set on the stored flags before adjustment. For example, flags 0 are passed as
        // changedFlags(1), and flags 3 stay 3.
        int updatedFlags = ChangedFlags.changedFlags(this.flags | 1);
        IamComposablesKt.IamCard(this.title, this.message, this.buttonText, this.modifier, this.onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
