/*
 * A tappable multiple-choice row that shows an answer as plain text or HTML and draws its own
 * radio circle or checkbox square on the left. bind fills the content, chooses square or round,
 * and sets a click listener carrying the choice index. setState holds the selected, answered and
 * checked flags, which set the row's alpha, elevation and background and which onDraw reads to
 * fill the indicator and print a check label. onLayout moves the indicator's boxes to the vertical
 * middle, and onInterceptTouchEvent keeps every touch at the row, so taps on the web view still
 * reach the row's click listener.
 */
package org.jalmeza.android.ui.quiz.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.g.c.e.ActivityUtils;

import e.f.b.DefaultConstructorMarker;
import e.f.b.Intrinsics;

import i.a.a.ViewIds;
import i.a.a.f.i.b.ChoiceClickListener;

import java.util.HashMap;

import org.jalmeza.android.R;
import org.jalmeza.android.api.responses.Mcq;
import org.jalmeza.android.ui.web.EmbeddedWebView;

public final class MultipleChoiceButton extends FrameLayout {
    /**
     * Label drawn when the row is checked; its size is measured once into textBounds in the
     * constructor.
     */
    public final String checkLabel;
    public boolean selected;
    public boolean answered;
    public boolean checked;
    public boolean square;
    /**
     * The outer box inset by 4dp on every side, used for the filled mark of a selected choice.
     */
    public final Rect innerBounds;
    /**
     * One paint serves both the outline and the fill; onDraw switches its style before each shape.
     */
    public final Paint strokePaint;
    public final TextPaint textPaint;
    public final Rect textBounds;
    public HashMap views;
    /**
     * The indicator's outline box, 40dp square starting 24dp from the left; onLayout later
     * replaces its top and bottom to follow the row height.
     */
    public final Rect outerBounds = new Rect(ActivityUtils.dpToPx(this, 24), ActivityUtils.dpToPx(this, 8), ActivityUtils.dpToPx(this, 64), ActivityUtils.dpToPx(this, 48));

    /**
     * Each set bit of the mask keeps a current flag instead of the passed one: bit 1 for selected,
     * bit 2 for answered, bit 4 for checked.
     */
    public static void setState$default(MultipleChoiceButton multipleChoiceButton, boolean z, boolean z2, boolean z3, int i) {
        if ((i & 1) != 0) {
            z = multipleChoiceButton.selected;
        }
        if ((i & 2) != 0) {
            z2 = multipleChoiceButton.answered;
        }
        if ((i & 4) != 0) {
            z3 = multipleChoiceButton.checked;
        }
        multipleChoiceButton.setState(z, z2, z3);
    }

    /**
     * Stores the three flags and redraws; the fields are written after the appearance changes, so
     * nothing here reads them.
     */
    public final void setState(boolean selected, boolean answered, boolean checked) {
        // Answered rows that are not checked fade to a third opacity; a checked row stays opaque
        // and is lifted by 2dp elevation.
        setAlpha(!checked && answered ? 0.33F : 1.0F);
        setElevation(checked ? ActivityUtils.dpToPxFloat(this, Integer.valueOf(2)) : 0.0F);
        int color;
        // The selection tint appears only before an answer is given; once answered the background
        // goes transparent even for a selected row.
        if (selected && !answered) {
            Context context = getContext();
            Intrinsics.a(context, "context");
            color = ActivityUtils.getColorCompat(context, R.color.bg_multiple_choice_selected);
        } else {
            color = 0;
        }
        setBackgroundColor(color);
        this.selected = selected;
        this.answered = answered;
        this.checked = checked;
        invalidate();
    }

    public final boolean isChoiceSelected() {
        return this.selected;
    }

    /**
     * A null mcq throws. When the third flag is true the HTML is loaded only if it is non-null,
     * yet the web view is still shown and the text view hidden.
     */
    public final void bind(Mcq mcq, int i, boolean z, boolean z2, OnChoiceClickListener onChoiceClickListener) {
        if (mcq == null) {
            Intrinsics.a("mcq");
            throw null;
        }
        this.square = z;
        if (z2) {
            String rendered = mcq.getRenderedText();
            if (rendered != null) {
                EmbeddedWebView.loadHtml$default((EmbeddedWebView) findCachedView(ViewIds.webMcq), rendered, null, null, 6);
            }
        } else {
            TextView textView = (TextView) findCachedView(ViewIds.tvMcq);
            Intrinsics.a(textView, "tvMcq");
            textView.setText(mcq.getRawText());
        }
        TextView textView2 = (TextView) findCachedView(ViewIds.tvMcq);
        Intrinsics.a(textView2, "tvMcq");
        textView2.setVisibility(z2 ? 8 : 0);
        EmbeddedWebView embeddedWebView = (EmbeddedWebView) findCachedView(ViewIds.webMcq);
        Intrinsics.a(embeddedWebView, "webMcq");
        embeddedWebView.setVisibility(z2 ? 0 : 8);
        // The listener gets this row and the choice index; passing null removes click handling.
        if (onChoiceClickListener != null) {
            setOnClickListener(new ChoiceClickListener(this, onChoiceClickListener, i));
        } else {
            setOnClickListener(null);
        }
    }

    public MultipleChoiceButton(Context context) {
        this(context, null, 0, 6, null);
    }

    public MultipleChoiceButton(Context context, AttributeSet attributeSet) {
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

    public MultipleChoiceButton(Context context, AttributeSet attributeSet, int i) {
        super(requireContext(context), attributeSet, i);
        // Built from the outer box as first laid out, so the inner box keeps its 4dp inset on the
        // left and right.
        Rect rect = new Rect(this.outerBounds);
        rect.inset(ActivityUtils.dpToPx(this, 4), ActivityUtils.dpToPx(this, 4));
        this.innerBounds = rect;
        Paint paint = new Paint();
        paint.setColor(ActivityUtils.getColorCompat(context, R.color.black));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ActivityUtils.dpToPxFloat(this, Integer.valueOf(2)));
        this.strokePaint = paint;
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(ActivityUtils.getColorCompat(context, R.color.dark_font));
        textPaint.setTextSize(ActivityUtils.spToPx(this, 16));
        this.textPaint = textPaint;
        this.checkLabel = context.getString(R.string.problem_mcq_check);
        Rect bounds = new Rect();
        String str = this.checkLabel;
        // Measured once because the label text never changes after construction.
        this.textPaint.getTextBounds(str, 0, str.length(), bounds);
        this.textBounds = bounds;
        // Forces a software layer for this view.
        setLayerType(1, null);
    }

    public MultipleChoiceButton(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Claims every touch before children see it, so the embedded web view never receives taps
        // and the row's own click listener handles them.
        if (motionEvent != null) {
            return true;
        }
        Intrinsics.a("ev");
        throw null;
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Puts the indicator's vertical centre at half the row height: at density 1 and height
        // 100, the top is 70 and the other edge 30, so the centre is 50.
        int height = (int) (ActivityUtils.dpToPxFloat(this, Integer.valueOf(20)) + ((float) getHeight()) * 0.5f);
        i4 = height - ActivityUtils.dpToPx(this, 40);
        Rect rect = this.outerBounds;
        rect.set(rect.left, height, this.outerBounds.right, i4);
        rect = this.innerBounds;
        rect.set(rect.left, height - ActivityUtils.dpToPx(this, 4), this.innerBounds.right, i4 + ActivityUtils.dpToPx(this, 4));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            super.onDraw(canvas);
            // Square rows draw the box outline and, when selected, fill the inner box; round rows
            // draw circles of radius 20dp and 16dp around the same centre.
            if (this.square) {
                this.strokePaint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(this.outerBounds, this.strokePaint);
                if (this.selected) {
                    this.strokePaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(this.innerBounds, this.strokePaint);
                }
            } else {
                this.strokePaint.setStyle(Paint.Style.STROKE);
                float exactCenterX = this.outerBounds.exactCenterX();
                float exactCenterY = this.outerBounds.exactCenterY();
                canvas.drawCircle(exactCenterX, exactCenterY, ((float) this.outerBounds.width()) / 2.0f, this.strokePaint);
                if (this.selected) {
                    this.strokePaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(exactCenterX, exactCenterY, ((float) this.innerBounds.width()) / 2.0f, this.strokePaint);
                }
            }
            if (this.checked) {
                // Subtracting the text box centre places the label centred on x = 12dp and centred
                // vertically in the row.
                canvas.drawText(this.checkLabel, ((float) ActivityUtils.dpToPxFloat(this, Integer.valueOf(12))) - this.textBounds.exactCenterX(), (((float) getHeight()) / 2.0f) - this.textBounds.exactCenterY(), this.textPaint);
                return;
            }
            return;
        }
        Intrinsics.a("canvas");
        throw null;
    }

    /**
     * Caches child views by id; an id not found is stored as null and looked up again next time.
     */
    public View findCachedView(int i) {
        if (this.views == null) {
            this.views = new HashMap();
        }
        View view = (View) this.views.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.views.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Callback for a tap on a choice, with the index given to bind and a selected flag.
     */
    public interface OnChoiceClickListener {
        void onChoiceClick(int index, boolean selected);
    }
}
