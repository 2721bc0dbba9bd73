/*
 * Replays WrappersKt.RenderFlags with the captured ScreenModel and NavigatorState for a given
 * Composer, and returns Unit.
 */
package compose.render.wrappers;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import navhost.NavigatorState;

import androidx.compose.runtime.Composer;

import screen.ScreenModel;

public final class RenderWithFlags implements Function2 {
    public final ScreenModel state;
    public final NavigatorState navigator;
    public final int flags;

    public RenderWithFlags(ScreenModel screenState, NavigatorState navigator, int flags) {
        this.state = screenState;
        this.navigator = navigator;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        // The stored flags gain bit 0 before updateChangedFlags, so 6 becomes 7. The incoming
        // flagsParam is not read.
        int adjustedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        WrappersKt.RenderFlags(state, navigator, currentComposer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
