/*
 * Captures two loading states and four click actions and replays them into
 * AccountScreens.statusContent when invoked with a Composer. The values reach statusContent in
 * constructor order. The constructor's int parameter is dropped, and the flags are always derived
 * from a fixed 1.
 */
package app.account.ui;

import app.install.ChangedFlags;

import androidx.compose.runtime.Composer;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import loading.LoadingState;

public final class PanelRenderer implements Function2 {
    public final LoadingState $errors;
    public final ClickAction $execute;
    public final ClickAction $iconRes;
    public final ClickAction $info;
    public final ClickAction $key;
    public final LoadingState $keys;

    /**
     * Field names do not follow the parameter order: the third argument lands in $key, the fourth
     * in $info, the fifth in $iconRes and the sixth in $execute. Callers must keep this order so
     * each value reaches the matching statusContent parameter.
     */
    public PanelRenderer(LoadingState loadingState, LoadingState loadingState2, ClickAction clickAction, ClickAction clickAction2, ClickAction clickAction3, ClickAction clickAction4, int changed) {
        this.$errors = loadingState;
        this.$keys = loadingState2;
        this.$key = clickAction;
        this.$info = clickAction2;
        this.$iconRes = clickAction3;
        this.$execute = clickAction4;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        int changedFlags = ChangedFlags.update(1);
        AccountScreens.statusContent(this.$errors, this.$keys, this.$key, this.$info, this.$iconRes, this.$execute, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
