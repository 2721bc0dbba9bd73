/*
 * Stores the inputs of StreakMessages.renderStreakMessage and renders that message through a
 * Composer whenever the Function2 is invoked. The inputs are a streak, exercise content type and
 * significance, a message, a palette colour, a streak handler and a click callback. All seven are
 * final references, so each render receives the same objects.
 */
package app.endstate2;

import app.state.Streak;

import app.lesson.state.Exercise;
import app.lesson.state.ExerciseSignificance;

import app.theme.PaletteColor;

import endstate2.StreakHandler;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

public final class ListLambda implements Function2 {
    public final Streak streak;
    public final Exercise.ContentType contentType;
    public final ExerciseSignificance significance;
    public final String message;
    public final PaletteColor palette;
    public final StreakHandler handler;
    /**
     * The click callback is only passed along; this wrapper never calls it.
     */
    public final Function1 onClick;

    public ListLambda(Streak streak, Exercise.ContentType contentType, ExerciseSignificance significance, String message, PaletteColor palette, StreakHandler handler, Function1 onClick, int changed) {
        this.streak = streak;
        this.contentType = contentType;
        this.significance = significance;
        this.message = message;
        this.palette = palette;
        this.handler = handler;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // A fixed value of 1 feeds ChangedFlags.changedFlags; the incoming Integer must be
        // non-null or the unboxing throws.
        int changed = ChangedFlags.changedFlags(1);
        StreakMessages.renderStreakMessage(this.streak, this.contentType, this.significance, this.message, this.palette, this.handler, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
