/*
 * Renders PremiumSizzleVideoPageKt.PremiumSizzleVideoPage with a captured ViewedCallback and click
 * action each time it is invoked as a Function2 with a Composer.
 */
package app.endstate2;

import endstate2.ViewedCallback;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.install.ChangedFlags;

import kotlin.Unit;

public final class ContentLambda implements Function2 {
    public final ViewedCallback callback;
    public final ClickAction onClick;

    public ContentLambda(ViewedCallback callback, ClickAction onClick, int changed) {
        this.callback = callback;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Unlike most sibling wrappers, the flags are built from 49 rather than 1, on every call.
        int changed = ChangedFlags.changedFlags(49);
        PremiumSizzleVideoPageKt.PremiumSizzleVideoPage(this.callback, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
