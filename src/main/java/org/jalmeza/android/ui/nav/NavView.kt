/*
 * Binds one navigation entry to a row view whose first child is an icon and second a title, and
 * wires its click to a listener tied to the owning bar.
 */
package org.jalmeza.android.ui.nav

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class NavView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    internal var nav: NavItem? = null

    /**
     * Child order is fixed: index 0 must be an ImageView and index 1 a TextView, or the casts
     * throw.
     */
    fun bindNav(parent: NavBar, nav: NavItem) {
        (getChildAt(0) as ImageView).setImageResource(nav.iconRes)
        (getChildAt(1) as TextView).setText(nav.title)
        setOnClickListener(NavItemClickListener(parent, nav))
        this.nav = nav
    }
}
