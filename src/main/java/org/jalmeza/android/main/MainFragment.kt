/*
 * Base class for the app's main screens, tied to a host activity that must implement both
 * OfflineListener and NavBar.NavListener, which onAttach checks before anything else casts to
 * them. When the view is created it fills the toolbar title, wires the menu button to the nav
 * menu, brings the bottom nav bar fully back on screen and installs FixedAppBarLayoutBehavior on
 * the app bar. While attached, it slides the nav bar with scroll deltas and recolors the status
 * bar on resume. Offline changes go both to SyncService and to the host. A redirect launches the
 * resolved URL and finishes the host.
 */
package org.jalmeza.android.main

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import org.jalmeza.android.BrFragment
import org.jalmeza.android.R
import org.jalmeza.android.SyncService
import org.jalmeza.android.api.RedirectHandler
import org.jalmeza.android.nav.NavBar
import org.jalmeza.android.url.UrlResolverActivity
import org.jalmeza.android.utils.BrUi
import org.jalmeza.android.utils.FixedAppBarLayoutBehavior

abstract class MainFragment : BrFragment(), BottomNavCoordinatorLayout.ScrollListener, RedirectHandler {

    /**
     * Cast again on each read; it cannot fail for the interface once onAttach has passed, but
     * throws when no activity is attached.
     */
    val navListener: NavBar.NavListener
        get() = activity as NavBar.NavListener

    /**
     * Subclasses override this to supply toolbar text; the default null leaves the title view
     * empty.
     */
    open val title: String?
        get() = null

    /**
     * Whether to reset the status bar to the default color on resume.
     */
    protected open fun resetStatusBarColor(): Boolean = true

    /**
     * Failing here, at attach time, surfaces a wrong host at once instead of at the first cast in
     * navListener or setOfflineMode.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity !is OfflineListener) {
            throw ClassCastException("Parent Activity does not implement OfflineListener interface")
        }
        if (activity !is NavBar.NavListener) {
            throw ClassCastException("Parent Activity does not implement NavListener interface")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tvMainToolbarTitle)?.text = title

        view.findViewById<ImageButton>(R.id.bMainActionMenu)?.setOnClickListener {
            navListener.openNavMenu()
        }

        // Translation 0 is the fully shown position used by onScroll. If reading the listener
        // throws NullPointerException, the method returns early and the app bar behavior below is
        // not installed.
        try {
            navListener.navBar?.translationY = 0f
        } catch (e: NullPointerException) {
            return
        }

        // Applies only when the root view is a CoordinatorLayout whose app bar uses
        // CoordinatorLayout params; otherwise it returns without changes.
        val layoutParams = ((view as? CoordinatorLayout)?.findViewById<AppBarLayout>(R.id.appBarMain)
            ?.layoutParams as? CoordinatorLayout.LayoutParams) ?: return
        layoutParams.behavior = FixedAppBarLayoutBehavior()
    }

    override fun onResume() {
        super.onResume()
        // Subclasses that manage their own status bar color return false here.
        if (resetStatusBarColor()) {
            setStatusBarColor(
                BrUi.getColor(requireActivity(), R.color.system_status_bar),
                true
            )
        }
    }

    /**
     * Below API 23 only the color changes and the flags are written back unchanged. Any exception,
     * including requireActivity() on a detached fragment, is swallowed.
     */
    protected fun setStatusBarColor(
        @ColorInt color: Int,
        isLightColor: Boolean
    ) {
        try {
            val window = requireActivity().window
            window.statusBarColor = color
            // OR sets only the light-status-bar bit and AND with its inverse clears only that bit,
            // so the other system UI flags are kept.
            window.decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= 23) {
                if (isLightColor) {
                    // add LIGHT_STATUS_BAR option to flag
                    window.decorView.systemUiVisibility
                        .or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                } else {
                    // remove LIGHT_STATUS_BAR option to flag
                    window.decorView.systemUiVisibility
                        .and(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
                }
            } else {
                window.decorView.systemUiVisibility
            }
        } catch (e: Exception) {
            // Fragment has been detached
        }
    }

    /**
     * The cast to OfflineListener holds because onAttach checked the host; a detached fragment
     * changes nothing at all.
     */
    protected fun setOfflineMode(offline: Boolean) {
        try {
            requireActivity().let { activity ->
                SyncService.setOffline(activity, offline)
                (activity as OfflineListener).setOfflineMode(offline)
            }
        } catch (e: IllegalStateException) {
            // requireActivity() failed. Fragment is detached.
        }
    }

    /**
     * Positive dy pushes the bar down out of view and negative dy brings it back, clamped to
     * 0..height. With height 56: translation 50 plus dy 10 gives 60, clamped to 56; translation 5
     * plus dy -10 gives -5, clamped to 0.
     */
    override fun onScroll(dy: Int) {
        val navBar: View = navListener.navBar
        val height = navBar.height
        navBar.translationY = (navBar.translationY + dy).run {
            when {
                this > height -> height.toFloat()
                this < 0 -> 0f
                else -> this
            }
        }
    }

    /**
     * Ignored when no activity is attached; the host is finished after launching, so the resolved
     * screen replaces it.
     */
    override fun redirect(location: String) {
        activity?.let { activity ->
            activity.startActivity(
                UrlResolverActivity.resolveUrl(activity, location)
            )
            activity.finish()
        }
    }

    interface OfflineListener {

        fun setOfflineMode(offline: Boolean)
    }
}
