/*
 * Base for top-level screens. Once the view exists it sets the toolbar title, wires navigation
 * clicks and clears the nav bar's vertical offset. It calls onScreenResumed on every resume.
 */
package org.jalmeza.android.ui.common

import android.os.Bundle
import android.view.View
import org.jalmeza.android.R
import org.jalmeza.android.ui.nav.NavBar

abstract class MainFragment : BrFragment(), MainScreen {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findToolbar(view)?.title = toolbarTitle()
        findToolbar(view)?.setNavigationOnClickListener(NavigationClickListener(this))
        // a missing nav bar is ignored
        try { (findView(R.id.navBar) as NavBar?)?.translationY = 0f } catch (e: NullPointerException) {}
    }

    override fun onResume() {
        super.onResume()
        onScreenResumed()
    }

    open fun toolbarTitle(): String? = null
    /**
     * Throws if the fragment has no activity or the activity does not implement
     * NavBar.NavListener.
     */
    fun navListener() = activity as NavBar.NavListener
    abstract fun findView(id: Int): View?
}
