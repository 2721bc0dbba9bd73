/*
 * Defers one of several zero-argument computations. It is chosen by the constructor index and
 * applied to the captured target, which is cast to the type that index expects when invoke runs.
 * Indices 3 and above fall to the default case.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import app.lesson.state.Exercise;

import com.braze.models.cards.Card;
import com.braze.ui.widget.BaseCardView;

import lessons.LessonEntry;

/**
 * {@link Function0} whose result depends on the index and the kind of target.
 */
public final class StateFunction implements Function0 {
    public final int index;
    public final Object target;

    public StateFunction(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        return switch (index) {
            case 0 -> {
                StateHolder holder = (StateHolder) target;
                // True when the holder's state is unavailable or already done. False only when it
                // is both available and not done.
                yield !holder.state.isAvailable() || holder.state.isDone();
            }
            case 1 -> BaseCardView.c((Card) target);
            case 2 -> {
                LessonEntry entry = (LessonEntry) target;
                LessonEntry.Status status = entry.status;
                // Not-started and in-progress entries yield the pending exercise. Every other
                // status reads the finished exercise instead.
                Exercise value = switch (status) {
                    case NotStarted, InProgress -> (Exercise) entry.pendingExercise.getValue();
                    default -> (Exercise) entry.finishedExercise.getValue();
                };
                yield value;
            }
            default -> com.braze.managers.g_2.b((com.braze.managers.d_2) target);
        };
    }
}
