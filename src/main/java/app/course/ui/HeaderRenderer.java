/*
 * Binds a ListItem.ListItemKind and a Modifier so that CourseHeader.TitleBlock can be run later as
 * a Function2 with a Composer. The trailing constructor int is not kept.
 */
package app.course.ui;

import app.install.ChangedFlags;

import androidx.compose.ui.Modifier;

import listing.ListItem;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class HeaderRenderer implements Function2 {
    public final ListItem.ListItemKind item;
    public final Modifier modifier;

    public HeaderRenderer(ListItem.ListItemKind listItemKind, Modifier modifier, int unused) {
        this.item = listItemKind;
        this.modifier = modifier;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // A fixed 1 is passed through updateChangedFlags on each call; a null or non-Integer
        // second argument throws at the cast above first.
        int changedFlags = ChangedFlags.updateChangedFlags(1);
        CourseHeader.TitleBlock(this.item, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
