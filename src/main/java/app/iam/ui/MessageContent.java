/*
 * Draws a remote prompt's image or title with a modifier derived from the empty Modifier. It is
 * used as content that has only the prompt to work from.
 */
package app.iam.ui;

import androidx.compose.ui.Modifier;

import app.prompt.Prompt;

import functions.Callback2;

import kotlin.Unit;

import runtime.UiComposer;

public final class MessageContent implements Callback2 {
    public final Prompt prompt;

    public MessageContent(Prompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer)composerArg;
        int changed = (Integer)changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // The prompt must be a Prompt.Remote, because only that form carries imageUrl and
            // riveAsset. Any other subtype fails the cast.
            Prompt.Remote remote = (Prompt.Remote)this.prompt;
            IamComposablesKt.IamImageOrTitle(remote.imageUrl, remote.riveAsset, androidx.compose.foundation.layout.g_2.e(Modifier.Companion, 132), composer, 384);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
