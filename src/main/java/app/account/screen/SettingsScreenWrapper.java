/*
 * Replays DeactivationScaffold with two loading states and four click actions captured at
 * construction. It passes the composer through with flags derived from the constant 1.
 */
package app.account.screen;

import androidx.compose.runtime.Composer;

import app.install.ChangedFlags;
import loading.LoadingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenWrapper implements Function2 {
    public final LoadingState loadingState;
    public final LoadingState loadingState2;
    public final Function0 clickAction;
    public final Function0 clickAction2;
    public final Function0 clickAction3;
    public final Function0 clickAction4;

    /**
     * The trailing int is ignored, and the fields keep parameter order.
     */
    public SettingsScreenWrapper(LoadingState loadingState, LoadingState loadingState2, Function0 clickAction, Function0 clickAction2, Function0 clickAction3, Function0 clickAction4, int i) {
        this.loadingState = loadingState;
        this.loadingState2 = loadingState2;
        this.clickAction = clickAction;
        this.clickAction2 = clickAction2;
        this.clickAction3 = clickAction3;
        this.clickAction4 = clickAction4;
    }

    private Unit invoke(Composer composer, int i) {
        LoadingState loadingState = this.loadingState;
        LoadingState loadingState2 = this.loadingState2;
        Function0 clickAction = this.clickAction;
        Function0 clickAction2 = this.clickAction2;
        Function0 clickAction3 = this.clickAction3;
        Function0 clickAction4 = this.clickAction4;
        // The incoming i is unused, so the caller's change bits are not passed on.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(1);
        // Positional call: the two loading states come before the four actions. Swapping
        // same-typed arguments still compiles but changes which action each slot runs.
        DeactivationScreenKt.DeactivationScaffold(loadingState, loadingState2, clickAction, clickAction2, clickAction3, clickAction4, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }
}
