/*
 * Replays ScreenState.Render on the captured state with its Modifier, title, items, transitions,
 * navigator and click callback, for the Composer given to invoke. Render is an instance method, so
 * the call goes through the stored ScreenState, and a null state throws NullPointerException when
 * invoke runs.
 */
package compose.render.wrappers;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.nav.TabNavTransitions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import navhost.NavigatorState;

import androidx.compose.runtime.Composer;

import screen.ScreenItems;

public final class RenderWithState implements Function2 {
    public final ScreenState state;
    public final androidx.compose.ui.Modifier modifier;
    public final String title;
    public final ScreenItems items;
    public final TabNavTransitions config;
    public final NavigatorState navigator;
    public final Function1 onClick;
    public final int flags;

    public RenderWithState(ScreenState screenState, androidx.compose.ui.Modifier modifier, String title,
                   ScreenItems items, TabNavTransitions config, NavigatorState navigator, Function1 onClick, int flags) {
        this.state = screenState;
        this.modifier = modifier;
        this.title = title;
        this.items = items;
        this.config = config;
        this.navigator = navigator;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        // The stored flags gain bit 0 before updateChangedFlags, so 0 becomes 1. The incoming
        // flagsParam is not read.
        int adjustedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        state.Render(modifier, title, items, config, navigator, onClick, currentComposer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
