/*
 * A base vertical list that rebuilds its children from an item array. It adds an optional header
 * from getHeader, then one inflated text row per item showing the item's name and getIcon's
 * drawable. Each row's click is forwarded to the subclass's onItemClicked together with the URI
 * given to setData.
 */
package org.jalmeza.android.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jalmeza.android.R;

abstract class ContentList<T extends ListItem> extends LinearLayout {

    @SuppressWarnings({"unused", "WeakerAccess"})
    ContentList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setData(@NonNull BrUri uri, T[] items) {
        // A null or empty array only hides the list and leaves any earlier rows untouched.
        // Otherwise the old rows are removed first, so repeated calls do not pile up rows.
        if (items == null || items.length == 0) {
            setVisibility(GONE);
            return;
        }
        removeAllViews();
        setVisibility(VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View header = getHeader(inflater);
        if (header != null) {
            addView(header);
        }
        for (final T item : items) {
            TextView tv = (TextView) inflater.inflate(R.layout.quiz_list_item, this, false);
            tv.setText(item.name);
            // An icon of 0 means the row has no left drawable.
            tv.setCompoundDrawablesWithIntrinsicBounds(getIcon(item), 0, 0, 0);
            final ContentList list = this;
            tv.setOnClickListener(v -> list.onItemClicked(v.getContext(), uri, item));
            addView(tv);
        }
    }

    /**
     * Returning null, as this default does, shows the list with no header.
     */
    @Nullable
    View getHeader(@NonNull LayoutInflater inflater) {
        return null;
    }

    @DrawableRes
    int getIcon(@NonNull T item) {
        return 0;
    }

    abstract void onItemClicked(@NonNull Context context, @NonNull BrUri uri, @NonNull T item);
}
