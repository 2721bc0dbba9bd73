/*
 * A card button for one level of a weekly problem set. setContent formats the level and status
 * into one label, bolds the level part and dims the rest, then shows an icon for the set's
 * progress.
 */
package org.jalmeza.android.potw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import org.jalmeza.android.R;
import org.jalmeza.android.utils.BrUi;

public final class PotwQuizButton extends CardView {
    private final TextView levelView;
    private final ImageView progressView;

    public PotwQuizButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.potw_quiz_button, this);
        levelView = findViewById(R.id.tvPotwLevel);
        progressView = findViewById(R.id.imgPotwStatus);
    }

    void setContent(
            @NonNull Resources res,
            @NonNull PotwRequest.Data.Week.Problemset problemset
    ) {
        String text = BrUi.format(res,
                R.string.potw_problemset,
                problemset.level,
                problemset.status
        );
        // The spans assume the formatted text starts with the level followed by one separator
        // character. For example, a level "Advanced" (length 8) is bolded over 0–8, and the dim
        // color covers 9 to the end.
        int level = problemset.level.length();
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, level, 0);
        spannable.setSpan(
                new ForegroundColorSpan(BrUi.getColor(res, R.color.translucent_font)),
                level + 1,
                text.length(),
                0
        );
        levelView.setText(spannable);

        // completed is checked first, so it wins over started; with neither set, the icon is
        // hidden.
        if (problemset.completed) {
            progressView.setImageResource(R.drawable.quiz_card_completed);
            progressView.setVisibility(VISIBLE);
        } else if (problemset.started) {
            progressView.setImageResource(R.drawable.potw_started);
            progressView.setVisibility(VISIBLE);
        } else {
            progressView.setVisibility(GONE);
        }
    }
}
