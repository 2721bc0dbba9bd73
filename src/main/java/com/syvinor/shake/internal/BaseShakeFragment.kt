/*
 * Base fragment for SDK screens: on view creation it finds its activity as a HistoryNavigator,
 * which the notify methods forward to, and paints the root view with the theme's background color.
 */
package com.syvinor.shake.internal

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.syvinor.shake.R
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader

internal abstract class BaseShakeFragment(
    @LayoutRes layoutResId: Int,
    val themeLoader: ShakeThemeLoader? = ShakeSdk.themeLoader,
) : Fragment(layoutResId) {

    private var host: HistoryNavigator? = null

    fun getHistoryNavigator(): HistoryNavigator? = host

    fun notifyHostShown() {
        host?.navigateBack()
    }

    fun notifyHostHidden() {
        host?.dismissShakeAndExit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Null when the activity is not a HistoryNavigator, and null until this runs; the notify
        // methods then do nothing.
        host = activity as? HistoryNavigator
        super.onViewCreated(view, savedInstanceState)
        applyThemeBackground()
    }

    private fun applyThemeBackground() {
        val root = view?.findViewById<View>(
            R.id.shake_sdk_fragment_root
        )
        // Without a theme loader the color is 0, a fully transparent background.
        root?.setBackgroundColor(themeLoader?.backgroundColor ?: 0)
    }
}
