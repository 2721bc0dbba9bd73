/*
 * Captures a page scope, PagerState, padding and modifier and renders
 * LeaguesEndstatePagesKt.PagerContent with them when invoked with a Composer. The pager state
 * reference is held as given and shared with the callee, not copied by this wrapper.
 */
package app.endstate2;

import pager.PagerState;

import layout.Padding;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

public final class HeaderLambda implements Function2 {
    public final EndstatePageScope scope;
    public final PagerState state;
    public final Padding padding;
    public final Modifier modifier;

    public HeaderLambda(EndstatePageScope scope, PagerState state, Padding padding, Modifier modifier, int changed) {
        this.scope = scope;
        this.state = state;
        this.padding = padding;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The flags passed on come from the fixed value 3073 on every call.
        int changed = ChangedFlags.changedFlags(3073);
        LeaguesEndstatePagesKt.PagerContent(this.scope, this.state, this.padding, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
