/*
 * Replays one CourseCard.CourseCard call for the captured Course and modifier with the Composer
 * passed to invoke; the second invoke argument is ignored.
 */
package app.ui.components;

import app.content.Course;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class KeyedItemCopyLambda implements Function2 {
    public final Course item;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    public KeyedItemCopyLambda(Course item, androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.item = item;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        // Forces bit 0 on the captured flags, e.g. 0 becomes 1, before updateChangedFlags; no
        // other stored value is altered.
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        CourseCard.CourseCard(item, modifier, composerToUse, c);
        return Unit.INSTANCE;
    }
}
