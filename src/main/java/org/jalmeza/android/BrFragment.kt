/*
 * Base fragment that installs a toolbar as the activity's action bar and logs attach and detach
 * under the concrete subclass name.
 */
package org.jalmeza.android

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import org.jalmeza.android.utils.BrLog

abstract class BrFragment: Fragment() {

    val args: Bundle
        get() = arguments ?: Bundle()

    /**
     * Requires the host to be an AppCompatActivity; the cast throws otherwise.
     */
    protected fun setActionBar(toolbar: Toolbar?): ActionBar {
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        // Throws if the activity still has no action bar after the toolbar is set.
        return activity.supportActionBar
            ?: throw IllegalStateException("No ActionBar for Activity.")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BrLog.d(javaClass.simpleName, "LIFECYCLE onAttach")
    }

    override fun onDetach() {
        super.onDetach()
        BrLog.d(javaClass.simpleName, "LIFECYCLE onDetach")
    }
}
