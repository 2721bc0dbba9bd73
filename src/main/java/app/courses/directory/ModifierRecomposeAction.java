/*
 * Captures every argument of a CourseList call, including the list state, the items state and a
 * modifier. It replays the call with the Composer passed as invoke's first argument and returns
 * Unit.a.
 */
package app.courses.directory;

import androidx.compose.ui.Modifier;

import D7.E0_2;

import H.L_2;

import androidx.compose.runtime.Composer;
import e0.l1_2;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

public final class ModifierRecomposeAction implements Function2 {
    public final List items;
    public final L_2 listState;
    public final l1_2 itemsState;
    public final Function2 content;
    public final Modifier modifier;
    public final int changedFlags;

    public ModifierRecomposeAction(List items, L_2 listState, l1_2 itemsState, Function2 content, Modifier modifier, int changedFlags) {
        this.items = items;
        this.listState = listState;
        this.itemsState = itemsState;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Only bit 0 of the stored flags is forced on before E0_2.b and the other bits pass
        // through, so a stored 4 becomes 5 and a stored 5 stays 5.
        int changedFlags = E0_2.b(this.changedFlags | 1);
        CourseDirectoryScreenKt.CourseList(items, listState, itemsState, content, modifier, composer, changedFlags);
        return Unit.a;
    }
}
