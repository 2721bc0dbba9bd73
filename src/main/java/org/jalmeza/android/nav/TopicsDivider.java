/*
 * A horizontal layout that inflates the topics_divider layout into itself and sets its label from
 * the first attribute of the TopicsDivider styleable in the XML. The TypedArray is recycled even
 * if reading fails.
 */
package org.jalmeza.android.nav;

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

        LayoutInflater.from(context).inflate(R.layout.topics_divider, this, true);

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TopicsDivider, 0, 0);
        try {
            final TextView divLabel = findViewById(R.id.tvTopicsDivLabel);
            // Index 0 is the first attribute declared in the styleable. If the attribute is
            // absent, getString returns null and the label is empty.
            divLabel.setText(a.getString(0));

        } finally {
            a.recycle();
        }
    }
}
