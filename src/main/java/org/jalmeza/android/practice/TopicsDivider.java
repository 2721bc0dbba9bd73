/*
 * Compound divider built from XML attributes: it inflates the topics_divider layout into itself
 * and sets its label text from the TopicsDivider styleable.
 */
package org.jalmeza.android.practice;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jalmeza.android.R;

public final class TopicsDivider extends LinearLayout {

    public TopicsDivider(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.topics_divider, this, true);

        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TopicsDivider, 0, 0
        );
        try {
            TextView label = (TextView) findViewById(R.id.topics_divider_label);
            // Index 0 is the first attribute of that styleable. The finally block recycles the
            // TypedArray even if the label lookup throws.
            label.setText(ta.getString(0));
        } finally {
            ta.recycle();
        }
    }
}
