/*
 * Captures a Course, a Modifier and a ClickAction so that CourseCard.Content can be run later as a
 * Function2 taking a Composer and an Integer. The constructor's trailing int is not stored.
 */
package app.course.ui;

import app.install.ChangedFlags;

import androidx.compose.ui.Modifier;

import app.content.Course;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ContentRenderer implements Function2 {
    public final Course state;
    public final Modifier modifier;
    public final ClickAction content;

    public ContentRenderer(Course course, Modifier modifier, ClickAction clickAction, int unused) {
        this.state = course;
        this.modifier = modifier;
        this.content = clickAction;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags come from a fixed constant, so every invoke passes the same value to
        // updateChangedFlags whatever the second argument holds.
        int changedFlags = ChangedFlags.updateChangedFlags(49);
        CourseCard.Content(this.state, this.modifier, this.content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
