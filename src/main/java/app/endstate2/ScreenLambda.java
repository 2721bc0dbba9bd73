/*
 * Runs LeaguesEndstatePagesKt.LeaguesEndstateStage for one page type each time it is invoked with
 * a Composer. It passes a page scope, pager state, padding, a visibility flag, three one-argument
 * callbacks, a content function and a finish callback. None of the callbacks are called by this
 * class; they reach the stage unchanged.
 */
package app.endstate2;

import pager.PagerState;

import layout.Padding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

public final class ScreenLambda implements Function2 {
    public final EndstatePageScope scope;
    public final EndstatePageType type;
    public final PagerState state;
    public final Padding padding;
    public final boolean visible;
    public final Function1 onBack;
    public final Function1 onNext;
    public final Function1 onSkip;
    public final Function2 content;
    public final Function1 onFinish;

    public ScreenLambda(EndstatePageScope scope, EndstatePageType type, PagerState state, Padding padding, boolean visible, Function1 onBack, Function1 onNext, Function1 onSkip, Function2 content, Function1 onFinish, int changed) {
        this.scope = scope;
        this.type = type;
        this.state = state;
        this.padding = padding;
        this.visible = visible;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onSkip = onSkip;
        this.content = content;
        this.onFinish = onFinish;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The flags come from the constant 805306369 on every call, independent of the caller's
        // mask; the Integer argument must still be non-null to unbox.
        int changed = ChangedFlags.changedFlags(805306369);
        LeaguesEndstatePagesKt.LeaguesEndstateStage(this.scope, this.type, this.state, this.padding, this.visible, this.onBack, this.onNext, this.onSkip, this.content, this.onFinish, composer, changed);
        return Unit.INSTANCE;
    }
}
