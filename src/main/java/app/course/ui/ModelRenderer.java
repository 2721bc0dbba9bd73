/*
 * Stores a LearningPath, a ButtonStateKey, a ClickAction and a Modifier so that
 * CourseDirectoryScreen.LearningPathRow can be rendered later as a Function2 with a Composer. The
 * trailing constructor int is not stored, and invoke sends the four fields to LearningPathRow in
 * the order they were given.
 */
package app.course.ui;

import app.install.ChangedFlags;

import androidx.compose.ui.Modifier;

import app.content.LearningPath;

import runtime.ButtonStateKey;
import androidx.compose.runtime.Composer;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ModelRenderer implements Function2 {
    public final LearningPath model;
    public final ButtonStateKey style;
    public final ClickAction action;
    public final Modifier modifier;

    public ModelRenderer(LearningPath learningPath, ButtonStateKey buttonStateKey, ClickAction clickAction, Modifier modifier, int unused) {
        this.model = learningPath;
        this.style = buttonStateKey;
        this.action = clickAction;
        this.modifier = modifier;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // A constant 1 goes to updateChangedFlags each time; a null or non-Integer second argument
        // throws at the cast before the row is drawn.
        int changedFlags = ChangedFlags.updateChangedFlags(1);
        CourseDirectoryScreen.LearningPathRow(this.model, this.style, this.action, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
