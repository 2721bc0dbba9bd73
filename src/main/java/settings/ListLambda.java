/*
 * Holds the arguments of one SettingsPageWithLoading call: a title, a loading state, a selected
 * flag, three click actions and a composable lambda. invoke casts its first argument to the
 * Composer and issues the call again with exactly these stored values.
 */
package settings;

import composables.ComposableLambda;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

import loading.LoadingState;

import androidx.compose.runtime.Composer;

public final class ListLambda implements Function2 {
    public final String title;
    public final LoadingState icon;
    public final boolean selected;
    public final ClickAction onFirst;
    public final ClickAction onSecond;
    public final ClickAction onThird;
    public final ComposableLambda shape;
    public final int changedFlags;
    public final int defaultFlags;

    public ListLambda(String str, LoadingState loadingState, boolean z, ClickAction clickAction, ClickAction clickAction2, ClickAction clickAction3, ComposableLambda composableLambda, int i, int i2) {
        this.title = str;
        this.icon = loadingState;
        this.selected = z;
        this.onFirst = clickAction;
        this.onSecond = clickAction2;
        this.onThird = clickAction3;
        this.shape = composableLambda;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The captured changed mask has bit 0 set and passes through updateChangedFlags; the
        // default mask goes along as captured.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        SettingsPageKt.SettingsPageWithLoading(this.title, this.icon, this.selected, this.onFirst, this.onSecond, this.onThird, this.shape, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
