/*
 * Captures one SettingsPage call: a title, an enabled flag, two click actions and a composable
 * lambda. invoke treats its first argument as the Composer and repeats the call with these stored
 * values.
 */
package settings;

import composables.ComposableLambda;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ItemLambda implements Function2 {
    public final String title;
    public final boolean enabled;
    public final ClickAction onFirst;
    public final ClickAction onSecond;
    public final ComposableLambda shape;
    public final int changedFlags;
    public final int defaultFlags;

    public ItemLambda(String str, boolean z, ClickAction clickAction, ClickAction clickAction2, ComposableLambda composableLambda, int i, int i2) {
        this.title = str;
        this.enabled = z;
        this.onFirst = clickAction;
        this.onSecond = clickAction2;
        this.shape = composableLambda;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is ORed into the stored changed mask before updateChangedFlags, while defaultFlags
        // passes through untouched.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        SettingsPageKt.SettingsPage(this.title, this.enabled, this.onFirst, this.onSecond, this.shape, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
