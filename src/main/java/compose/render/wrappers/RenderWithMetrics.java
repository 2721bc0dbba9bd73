/*
 * Holds the eight arguments of one WrappersKt.Render call and replays that call on the Composer
 * passed to invoke, returning Unit. The arguments are the screen model, a Modifier, the items,
 * TabNavTransitions, a click action, the navigator state, a ComposableLambda and a header
 * function. The fields are final, so each recomposition through this object renders the values
 * captured at construction.
 */
package compose.render.wrappers;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.nav.TabNavTransitions;

import composable.ComposableLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import navhost.NavigatorState;

import androidx.compose.runtime.Composer;

import screen.ScreenAction;
import screen.ScreenItems;
import screen.ScreenModel;

public final class RenderWithMetrics implements Function2 {
    public final ScreenModel state;
    public final androidx.compose.ui.Modifier modifier;
    public final ScreenItems items;
    public final TabNavTransitions config;
    public final ScreenAction onClick;
    public final NavigatorState navigator;
    public final ComposableLambda theme;
    public final Function1 header;

    public RenderWithMetrics(ScreenModel screenState, androidx.compose.ui.Modifier modifier,
                     ScreenItems items, TabNavTransitions config, ScreenAction onClick,
                     NavigatorState navigator, ComposableLambda theme,
                     Function1 header, int flags) {
        this.state = screenState;
        this.modifier = modifier;
        this.items = items;
        this.config = config;
        this.onClick = onClick;
        this.navigator = navigator;
        this.theme = theme;
        this.header = header;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        // The mask comes from a fixed constant rather than any stored field, so the trailing
        // constructor argument has no effect on it.
        int adjustedFlags = RecomposeScopeImplKt.updateChangedFlags(1572865);
        WrappersKt.Render(state, modifier, this.items, config, onClick, navigator,
                theme, header, currentComposer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
