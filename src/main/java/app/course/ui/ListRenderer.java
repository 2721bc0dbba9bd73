/*
 * Packages the list, title, ListState, Function1 click handler and Modifier for
 * CourseDirectoryScreen.CourseDirectoryContent so that it can be invoked later as a Function2 with
 * a Composer. The trailing constructor int is discarded, and the list's element type is not
 * checked here.
 */
package app.course.ui;

import app.install.ChangedFlags;

import androidx.compose.ui.Modifier;

import lazy.ListState;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

public final class ListRenderer implements Function2 {
    public final List items;
    public final String title;
    public final ListState state;
    /**
     * Takes one argument, unlike the ClickAction fields elsewhere, and goes to
     * CourseDirectoryContent fourth.
     */
    public final Function1 onClick;
    public final Modifier modifier;

    public ListRenderer(List list, String title, ListState listState, Function1 function1, Modifier modifier, int unused) {
        this.items = list;
        this.title = title;
        this.state = listState;
        this.onClick = function1;
        this.modifier = modifier;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Uses a fixed constant rather than any stored flags, so each call passes the same value
        // through updateChangedFlags.
        int changedFlags = ChangedFlags.updateChangedFlags(3073);
        CourseDirectoryScreen.CourseDirectoryContent(this.items, this.title, this.state, this.onClick, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
