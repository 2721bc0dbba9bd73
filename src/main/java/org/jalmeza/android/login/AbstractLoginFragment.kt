/*
 * Abstract base that gives its subclass fragments shared helpers: a reusable loading dialog, an
 * age check and error display. The host Activity must implement LoginListener, which is checked on
 * attach. An error goes to the given input field, or to a toast when there is none, and it is also
 * tracked as a signup action when an action name is passed.
 */
package org.jalmeza.android.login

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import java.util.Calendar
import org.jalmeza.android.BrFragment
import org.jalmeza.android.utils.BrLoadingDialog

abstract class AbstractLoginFragment : BrFragment() {
    private var loadingDialog: BrLoadingDialog? = null

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity !is LoginListener) {
            throw ClassCastException("Parent Activity does not implement LoginListener interface")
        }
    }

    internal val loginListener: LoginListener?
        get() = activity as LoginListener?

    internal fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = BrLoadingDialog(activity)
        }
        loadingDialog?.show()
    }

    internal fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    internal fun isUnderage(cal: Calendar): Boolean {
        val today = Calendar.getInstance()
        // Moving today back 13 years gives the cutoff; a birth date after it means the person is
        // not yet 13.
        today.roll(Calendar.YEAR, -13)
        return cal.after(today)
    }

    internal fun showError(input: LoginInput?, @StringRes error: Int, action: String? = null) {
        showError(input, getString(error), action)
    }

    internal fun showError(input: LoginInput?, error: String, action: String? = null) {
        val context = context ?: return
        if (input != null) {
            input.setError(error)
        } else {
            Toast.makeText(context, error, Toast.LENGTH_LONG).show()
        }
        if (action != null) {
            // The tracked message starts with the input's tag when that is a String, else
            // "unknown".
            LoginActivity.trackSignupAction(context, action, "${(input?.tag as? String) ?: "unknown"}: $error")
        }
    }
}
