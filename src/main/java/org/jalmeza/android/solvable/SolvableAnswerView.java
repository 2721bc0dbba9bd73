/*
 * Base for the widgets that collect an answer to a solvable. Subclasses return the current input
 * as a guess string in getInput, show a solvable's state in updateState, and report selection
 * changes through answerListener. setAnswerListener must set that listener before any input
 * arrives.
 */
package org.jalmeza.android.solvable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SolvableAnswerView extends LinearLayout {
    public interface SolvableAnswerListener {
        void onAnswerChanged(boolean hasAnswer);
    }

    SolvableAnswerListener answerListener;

    SolvableAnswerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setAnswerListener(@NonNull SolvableAnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    abstract String getInput(@NonNull final Solvable solvable);

    abstract void updateState(@NonNull final Solvable solvable);
}
