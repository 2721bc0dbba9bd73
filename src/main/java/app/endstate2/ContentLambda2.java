/*
 * Packs the arguments of LeaguesEndstatePagesKt.TitleWithSubtitle so the call can be run as a
 * Function2 over a Composer. The arguments are a page scope, modifier, title, subtitle and a
 * nested ComposableLambda; the nested lambda is passed through, not invoked here.
 */
package app.endstate2;

import androidx.compose.ui.Modifier;

import lambdas.ComposableLambda;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

public final class ContentLambda2 implements Function2 {
    public final EndstatePageScope scope;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final ComposableLambda content;

    public ContentLambda2(EndstatePageScope scope, Modifier modifier, String title, String subtitle, ComposableLambda content, int changed) {
        this.scope = scope;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Flags are built from the fixed value 24577 for every call, independent of the mask
        // argument.
        int changed = ChangedFlags.changedFlags(24577);
        LeaguesEndstatePagesKt.TitleWithSubtitle(this.scope, this.modifier, this.title, this.subtitle, this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
