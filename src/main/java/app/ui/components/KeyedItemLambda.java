/*
 * Replays one CourseCard.CourseCard call for the captured Course and modifier, the same call
 * KeyedItemCopyLambda makes, using the Composer passed to invoke.
 */
package app.ui.components;

import app.content.Course;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class KeyedItemLambda implements Function2 {
    public final Course item;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    public KeyedItemLambda(Course item, androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.item = item;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        // Sets bit 0 of the captured word, e.g. 2 becomes 3, then hands it to updateChangedFlags;
        // the invoke Integer plays no part.
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        CourseCard.CourseCard(item, modifier, composerToUse, c);
        return Unit.INSTANCE;
    }
}
