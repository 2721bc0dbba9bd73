/*
 * Defers one of several zero-argument computations. The constructor captures a target and a
 * selector index, and each invoke casts the target to the type that index expects and computes a
 * fresh result from it. Indices 4 and above fall to the String case. A target of the wrong type
 * throws ClassCastException only when invoke runs, not at construction.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import app.lesson.state.Exercise;

import com.braze.models.cards.Card;
import com.braze.ui.widget.BaseCardView;

import kotlin.Unit;

import lessons.LessonEntry;

/**
 * {@link Function0} whose result depends on the index and the kind of target.
 */
public final class CardFunction implements Function0 {
    public final int index;
    public final Object target;

    public CardFunction(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        return switch (index) {
            case 0 -> Unit.INSTANCE;
            case 1 -> BaseCardView.e((Card) target);
            case 2 -> {
                LessonEntry content = (LessonEntry) target;
                // The entry's id, title and subtitle are copied into a new Exercise of type
                // Lesson. The remaining arguments are fixed constants, so no other field of the
                // entry carries over.
                yield new Exercise(
                        content.id,
                        content.title,
                        content.subtitle,
                        Exercise.ContentType.Lesson,
                        0,
                        null,
                        null,
                        240);
            }
            case 3 -> com.braze.managers.f_2.a((com.braze.managers.d_2) target);
            default -> com.braze.support.c_2.a((String) target);
        };
    }
}
