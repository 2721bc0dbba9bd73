/*
 * One tab of a bottom navigation bar, whose first child is an icon and whose second is a title.
 * setNav fills both from a Nav value and wires clicks to the parent bar. setSelected widens the
 * selected tab and shows its title.
 */
package org.jalmeza.android.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class NavView extends LinearLayout {

    /**
     * Child indexes that the tab's layout must follow: icon first, title second.
     */
    private static final int ICON = 0;
    private static final int TITLE = 1;

    private Nav nav;

    public NavView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setNav(@NonNull final NavBar parent, @NonNull final Nav nav) {
        ((ImageView) getChildAt(ICON)).setImageResource(nav.icon);
        ((TextView) getChildAt(TITLE)).setText(nav.title);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Tapping the tab that is already selected does nothing, so the parent does not
                // navigate to the screen it is showing.
                if (!v.isSelected()) { parent.navigate(nav); }
            }
        });
        this.nav = nav;
    }

    Nav getNav() {
        return nav;
    }

    @Override
    public void setSelected(final boolean selected) {
        final View title = getChildAt(TITLE);
        // Requires that the tab sits in a LinearLayout and already has layout params, or the cast
        // fails.
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        if (selected) {
            // Selected tabs get weight 1.5; with four tabs the selected one takes 1.5 of 4.5
            // units, one third of the width.
            params.weight = 1.5f;
            title.setVisibility(View.VISIBLE);
        } else {
            params.weight = 1f;
            title.setVisibility(View.GONE);
        }
        setLayoutParams(params);
        super.setSelected(selected);
    }
}
