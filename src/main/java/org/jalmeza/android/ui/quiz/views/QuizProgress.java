/*
 * Draws a row of equal-width slots, one per quiz item, and lets the user scrub across them to pick
 * one. Completion flags come from setQuizContent and setContentCompleted; selectedPosition marks
 * the current item and seekPosition the slot under a finger during a drag. The style attribute,
 * read once in the constructor, picks the paint colours and which of three drawings onDraw uses:
 * bars with the selected one at full height, dots with one highlighted, or bars coloured only by
 * completion. Lifting the finger commits the seek position through setSelectedPosition, which
 * calls onNavClicked with the new index.
 */
package org.jalmeza.android.ui.quiz.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import c.g.c.e.ActivityUtils;

import e.Unit;
import e.f.a.Function1;
import e.f.b.DefaultConstructorMarker;
import e.f.b.Intrinsics;

import i.a.a.ViewStyleables;
import i.a.a.f.i.QuizContent;

import java.util.List;

import org.jalmeza.android.R;

public final class QuizProgress extends View {
    public final Paint activePaint;
    public final float bottomInset;
    public final Paint completedPaint;
    /**
     * One flag per slot; its length is the number of slots drawn and the bound for every index
     * check.
     */
    public boolean[] completed;
    public final float dotRadius;
    public final float gap;
    public final Paint incompletePaint;
    /**
     * Receives the newly selected index; while null, touches are consumed but never change the
     * seek or the selection.
     */
    public Function1<? super Integer, Unit> onNavClicked;
    /**
     * Slot under the finger during a drag, or -1 when no drag is in progress.
     */
    public int seekPosition;
    public int selectedPosition;
    /**
     * Drawing style read from the layout attribute: 0, 1 or 2; any other value draws nothing.
     */
    public final int style;

    private final void setDots(boolean[] zArr) {
        this.completed = zArr;
        invalidate();
    }

    /**
     * Setting the same position again does nothing; a new position is stored and redrawn, but the
     * callback fires only when it lies inside the slot range.
     */
    public final void setSelectedPosition(int i) {
        if (this.selectedPosition != i) {
            this.selectedPosition = i;
            int length = this.completed.length;
            boolean z = false;
            if (i >= 0 && length > i) {
                z = true;
            }
            if (z) {
                Function1 function1 = this.onNavClicked;
                if (function1 != null) {
                    Unit unit = (Unit) function1.invoke(Integer.valueOf(i));
                }
            }
            invalidate();
        }
    }

    public final Function1<Integer, Unit> getOnNavClicked() {
        return (Function1<Integer, Unit>) this.onNavClicked;
    }

    public final void setOnNavClicked(Function1<? super Integer, Unit> function1) {
        this.onNavClicked = function1;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Marks one slot done and redraws; an index outside the slots is ignored.
     */
    public final void setContentCompleted(int i) {
        int length = this.completed.length;
        if (i >= 0 && length > i) {
            this.completed[i] = true;
            invalidate();
        }
    }

    /**
     * Copies each item's completion flag into a new array of the same size; a null list throws.
     */
    public final void setQuizContent(List<? extends QuizContent> list) {
        if (list != null) {
            int i = 0;
            boolean[] completedItems = new boolean[list.size()];
            int i2 = 0;
            int length = completedItems.length;
            while (i < length) {
                int i3 = i2 + 1;
                completedItems[i2] = ((QuizContent) list.get(i)).isCompleted();
                i++;
                i2 = i3;
            }
            setQuizContent(completedItems);
            return;
        }
        Intrinsics.a("contents");
        throw null;
    }

    /**
     * Stores the array itself, so later setContentCompleted calls write into the caller's array.
     */
    public final void setQuizContent(boolean[] zArr) {
        if (zArr != null) {
            this.completed = zArr;
            invalidate();
            return;
        }
        Intrinsics.a("contentItemsCompleted");
        throw null;
    }

    public QuizProgress(Context context) {
        this(context, null, 0, 6, null);
    }

    public QuizProgress(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Rejects a null context before the superclass constructor runs.
    private static Context requireContext(Context context) {
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        }
        return context;
    }

    public QuizProgress(Context context, AttributeSet attributeSet, int i) {
        super(requireContext(context), attributeSet, i);
        int i2 = 0;
        this.completed = new boolean[0];
        this.completedPaint = new Paint();
        this.activePaint = new Paint();
        this.incompletePaint = new Paint();
        this.seekPosition = -1;
        this.dotRadius = ActivityUtils.dpToPxFloat(this, Integer.valueOf(4));
        this.bottomInset = ActivityUtils.dpToPxFloat(this, Integer.valueOf(2));
        this.gap = ActivityUtils.dpToPxFloat(this, Integer.valueOf(1));
        // Reads the style from the layout attributes; a failure while reading leaves style 0, and
        // the typed array is recycled in both cases.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ViewStyleables.QuizProgress, 0, 0);
        try {
            i2 = obtainStyledAttributes.getInt(0, 0);
        } catch (Throwable th) {
            // Falls back to style 0 when the attribute can't be read.
        } finally {
            obtainStyledAttributes.recycle();
        }
        this.style = i2;
        int i3 = this.style;
        // Each style sets only the paints its drawing branch uses: 0 sets all three, 1 sets active
        // and incomplete, 2 sets completed and incomplete.
        if (i3 != 0) {
            if (i3 == 1) {
                this.activePaint.setColor(ActivityUtils.getColorCompat(context, R.color.chapter_intro_selected));
                this.incompletePaint.setColor(ActivityUtils.getColorCompat(context, R.color.chapter_intro_unselected));
            } else if (i3 == 2) {
                this.completedPaint.setColor(ActivityUtils.getColorCompat(context, R.color.quiz_progress_complete));
                this.incompletePaint.setColor(ActivityUtils.getColorCompat(context, R.color.quiz_progress_incomplete));
            }
        } else {
            this.completedPaint.setColor(ActivityUtils.getColorCompat(context, R.color.dark_font));
            this.activePaint.setColor(ActivityUtils.getColorCompat(context, R.color.quiz_progress_complete));
            this.incompletePaint.setColor(ActivityUtils.getColorCompat(context, R.color.quiz_progress_incomplete));
        }
        // Gives the layout preview six empty slots so the view has something to draw.
        if (isInEditMode()) {
            setQuizContent(new boolean[6]);
        }
    }

    public QuizProgress(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            super.onDraw(canvas);
            if (!(this.completed.length == 0)) {
                // Each slot gets an equal share of the width: 300 pixels and 6 items give 50 each,
                // so at density 1 a style 0 or 2 bar for slot 2 spans x 101 to 149 after the 1dp
                // gap on each side.
                float width = ((float) getWidth()) / this.completed.length;
                switch (this.style) {
                    // The selected bar runs the full height in the active colour; other bars are
                    // inset 2dp top and bottom and coloured by completion.
                    case 0:
                        int i2 = 0;
                        int length = this.completed.length;
                        while (i2 < length) {
                            float f = this.gap;
                            float f3 = ((float) i2) * width + f;
                            float f4 = (f3 + width) - f;
                            float f2 = this.bottomInset;
                            float f5 = ((float) getHeight()) - f2;
                            Paint paint;
                            if (i2 == this.selectedPosition) {
                                f2 = 0.0f;
                                f5 = (float) getHeight();
                                paint = this.activePaint;
                            } else if (this.completed[i2]) {
                                paint = this.completedPaint;
                            } else {
                                paint = this.incompletePaint;
                            }
                            canvas.drawRect(f3, f2, f4, f5, paint);
                            i2++;
                        }
                        return;
                    // One dot near the left edge of each slot, 4dp in; the dot under a finger is
                    // highlighted while dragging, otherwise the selected one.
                    case 1:
                        int i3 = this.seekPosition;
                        if (i3 < 0) {
                            i3 = this.selectedPosition;
                        }
                        int length2 = this.completed.length;
                        int i4 = 0;
                        while (i4 < length2) {
                            float f6 = ((float) i4) * width + this.dotRadius;
                            Paint dotPaint;
                            if (i3 == i4) {
                                dotPaint = this.activePaint;
                            } else {
                                dotPaint = this.incompletePaint;
                            }
                            canvas.drawCircle(f6, ((float) getHeight()) / 2.0f, this.dotRadius, dotPaint);
                            i4++;
                        }
                        return;
                    // Completion alone picks the colour here; neither the selection nor a drag
                    // shows.
                    case 2:
                        int length3 = this.completed.length;
                        int i5 = 0;
                        while (i5 < length3) {
                            float f7 = this.gap;
                            float f8 = ((float) i5) * width + f7;
                            float f9 = (f8 + width) - f7;
                            Paint barPaint;
                            if (this.completed[i5]) {
                                barPaint = this.completedPaint;
                            } else {
                                barPaint = this.incompletePaint;
                            }
                            canvas.drawRect(f8, 0.0f, f9, (float) getHeight(), barPaint);
                            i5++;
                        }
                        return;
                    default:
                        return;
                }
            }
            return;
        }
        Intrinsics.a("canvas");
        throw null;
    }

    /**
     * A null event throws. With no slots or no callback nothing changes, but the event is still
     * consumed.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent != null) {
            int size = this.completed.length;
            boolean z = false;
            if (size == 0) {
                z = true;
            }
            if (!z && this.onNavClicked != null) {
                int action = motionEvent.getAction();
                // Press and move update the slot under the finger; positions at or past the right
                // edge are skipped so the index stays below the slot count.
                if (action == 0 || action == 2) {
                    int x = (int) motionEvent.getX();
                    if (x < getWidth()) {
                        // The same slices onDraw draws. For example, a width of 300 with 7 items
                        // maps x = 299 to 6, the last dot.
                        setSeekPosition(x * this.completed.length / getWidth());
                    }
                } else if (action != 1) {
                    // Any other action, such as a cancel, drops the drag without selecting
                    // anything.
                    setSeekPosition(-1);
                } else if (this.seekPosition >= 0) {
                    // Release commits the slot under the finger, firing onNavClicked when it
                    // differs from the current selection, then ends the drag.
                    setSelectedPosition(this.seekPosition);
                    setSeekPosition(-1);
                }
            }
            return true;
        }
        Intrinsics.a("event");
        throw null;
    }

    /**
     * Redraws only when the seek slot actually changes, so a move within one slot costs no redraw.
     */
    private final void setSeekPosition(int i) {
        if (this.seekPosition != i) {
            this.seekPosition = i;
            invalidate();
        }
    }
}
