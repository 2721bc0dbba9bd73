/*
 * Replays ConfirmationDialog with two loading states and seven click actions captured at
 * construction. This matches the argument list that AccountScreenContent builds on a composing
 * pass. invoke takes a Composer and an int but forwards only the composer, with flags derived from
 * the constant 1.
 */
package app.account.screen;

import androidx.compose.runtime.Composer;

import app.install.ChangedFlags;
import loading.LoadingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualStateContentWrapper implements Function2 {
    public final LoadingState loadingState;
    public final LoadingState loadingState2;
    public final Function0 clickAction;
    public final Function0 clickAction2;
    public final Function0 clickAction3;
    public final Function0 clickAction4;
    public final Function0 clickAction5;
    public final Function0 clickAction6;
    public final Function0 clickAction7;

    /**
     * The actions are stored in parameter order and passed back in that order, and the trailing
     * int is not kept.
     */
    public DualStateContentWrapper(LoadingState loadingState, LoadingState loadingState2, Function0 clickAction, Function0 clickAction2, Function0 clickAction3, Function0 clickAction4, Function0 clickAction5, Function0 clickAction6, Function0 clickAction7, int i) {
        this.loadingState = loadingState;
        this.loadingState2 = loadingState2;
        this.clickAction = clickAction;
        this.clickAction2 = clickAction2;
        this.clickAction3 = clickAction3;
        this.clickAction4 = clickAction4;
        this.clickAction5 = clickAction5;
        this.clickAction6 = clickAction6;
        this.clickAction7 = clickAction7;
    }

    private Unit invoke(Composer composer, int i) {
        LoadingState loadingState = this.loadingState;
        LoadingState loadingState2 = this.loadingState2;
        Function0 clickAction = this.clickAction;
        Function0 clickAction2 = this.clickAction2;
        Function0 clickAction3 = this.clickAction3;
        Function0 clickAction4 = this.clickAction4;
        Function0 clickAction5 = this.clickAction5;
        Function0 clickAction6 = this.clickAction6;
        Function0 clickAction7 = this.clickAction7;
        // The incoming i is unused, and the flags are computed from 1 on every call.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(1);
        // Positional call: clickAction through clickAction7 fill ConfirmationDialog's seven
        // Function0 parameters in sequence. Reordering the fields here changes which action each
        // slot receives.
        DeactivationScreenKt.ConfirmationDialog(loadingState, loadingState2, clickAction, clickAction2, clickAction3, clickAction4, clickAction5, clickAction6, clickAction7, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }
}
