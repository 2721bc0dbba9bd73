/*
 * One clickable navigation entry: a LinearLayout whose child 0 is an ImageView for the icon and
 * child 1 a TextView for the title. setNav fills both and routes clicks to NavBar.
 */
package org.jalmeza.android.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class NavView extends LinearLayout {

    private static final int ICON = 0;
    private static final int TITLE = 1;

    private Nav nav;

    public NavView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A view that is already selected ignores clicks, so only an unselected entry asks navBar to
     * navigate.
     */
    void setNav(@NonNull NavBar navBar, @NonNull Nav nav) {
        ((ImageView) getChildAt(ICON)).setImageResource(nav.icon);
        ((TextView) getChildAt(TITLE)).setText(nav.title);
        setOnClickListener(v -> {
            if (!v.isSelected()) {
                navBar.navigate(nav);
            }
        });
        this.nav = nav;
    }

    Nav getNav() {
        return nav;
    }
}
