/*
 * Holds a list, a modifier and a changed-flags value, and on each invoke runs
 * LevelDetailsKt.BulletList with them and the composer it receives, returning Unit.
 */
package app.level.details;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ComposableListLambda implements Function2 {
    public final List items;
    public final Modifier modifier;
    public final int changed;

    public ComposableListLambda(List items, Modifier modifier, int changed) {
        this.items = items;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The stored flags get their lowest bit set before ChangedFlags.update; the incoming
        // second argument is never read.
        int flags = ChangedFlags.update(this.changed | 1);
        LevelDetailsKt.BulletList(items, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
