/*
 * Shows an email and password login form, with buttons that hand off to Facebook or Google login,
 * password reset and signup. Tapping login checks that both fields are filled, shows a loading
 * dialog and restarts a loader; the loader reads the field values and builds a LoginRequest off
 * the main thread. onLoadFinished dismisses the dialog, then passes the user to loginListener on
 * success, shows a server error on the matching field, reports offline on timeout, or shows a
 * generic error.
 */
package org.jalmeza.android.login

import android.accounts.NetworkErrorException
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import org.jalmeza.android.R
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.api.ApiDatum
import org.jalmeza.android.api.BrApiResponse
import org.jalmeza.android.api.BrUrlBuilder
import org.jalmeza.android.api.GetParam
import org.jalmeza.android.api.Status
import org.jalmeza.android.utils.BrAsyncTaskLoader
import org.jalmeza.android.web.WebActivity

class EmailLoginFragment : AbstractLoginFragment(),
                           LoaderManager.LoaderCallbacks<BrApiResponse<UserSelfRequest.Data>> {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.login_email_fragment, container, false)

        // Each login button tracks its own analytics action after handing off.
        view.findViewById<Button>(R.id.bLoginLogin).setOnClickListener { v ->
            login()
            BrAnalytics.trackAction(v.context, ANALYTICS_CLICKED_LOGIN_EMAIL)
        }

        view.findViewById<Button>(R.id.bLoginFacebook).setOnClickListener { v ->
            loginListener?.facebookLogin()
            BrAnalytics.trackAction(v.context, ANALYTICS_CLICKED_LOGIN_FACEBOOK)
        }

        view.findViewById<Button>(R.id.bLoginGoogle).setOnClickListener { v ->
            loginListener?.googleLogin()
            BrAnalytics.trackAction(v.context, ANALYTICS_CLICKED_LOGIN_GOOGLE)
        }

        view.findViewById<TextView>(R.id.tvLoginForgotPassword).setOnClickListener { v ->
            startActivity(WebActivity.getLoggedOutIntent(v.context, PATH_RESET_PASSWORD))
        }

        // Signup goes back to the previous screen through the activity's back press.
        view.findViewById<TextView>(R.id.bLoginSignup).setOnClickListener {
            activity?.onBackPressed()
        }

        return view
    }

    /**
     * Old errors are cleared first so a stale message does not stay after a new attempt. Email is
     * checked before password, so only the first empty field gets an error. The request starts
     * only when both fields are non-empty.
     */
    private fun login() = view?.let {
        it.findViewById<LoginInput>(R.id.inputLoginEmail).clearError()
        it.findViewById<LoginInput>(R.id.inputLoginPassword).clearError()
        if (it.findViewById<LoginInput>(R.id.inputLoginEmail).text.isEmpty()) {
            showError(it.findViewById(R.id.inputLoginEmail), R.string.login_error_required)
        } else if (it.findViewById<LoginInput>(R.id.inputLoginPassword).text.isEmpty()) {
            showError(it.findViewById(R.id.inputLoginPassword), R.string.login_error_required)
        } else {
            // The dialog is shown before the loader restarts; onLoadFinished is where it is
            // dismissed.
            showLoadingDialog()
            // Loader id 4 is the login request
            loaderManager.restartLoader(4, null, this)
        }
    }

    /**
     * Both overloads tag every error, local or from the server, with the failed-login analytics
     * event.
     */
    private fun showError(input: LoginInput?, @StringRes error: Int) =
            showError(input, error, ANALYTICS_FAILED_LOGIN_EMAIL)

    private fun showError(input: LoginInput?, error: String) =
            showError(input, error, ANALYTICS_FAILED_LOGIN_EMAIL)

    /**
     * Field values are read when the loader is created, not when the button is tapped. The email
     * is trimmed but the password is sent as typed. If the view is gone, both become empty
     * strings.
     */
    override fun onCreateLoader(i: Int, args: Bundle?): Loader<BrApiResponse<UserSelfRequest.Data>> =
            LoginLoader(requireContext(),
                        view?.findViewById<LoginInput>(R.id.inputLoginEmail)?.text?.trim()?.toString() ?: "",
                        view?.findViewById<LoginInput>(R.id.inputLoginPassword)?.text ?: "")

    override fun onLoadFinished(loader: Loader<BrApiResponse<UserSelfRequest.Data>>,
                                response: BrApiResponse<UserSelfRequest.Data>) {
        // The dialog is dismissed before the view check, so it does not stay up when the view is
        // already destroyed.
        dismissLoadingDialog()
        view?.let {
            if (response.isSuccessful) {
                loginListener?.onLogin(response.data.user, false, "email")
            } else {
                if (response.error != null) {
                    // errorField is matched against the same keys used in the request body. For
                    // example, "password" puts the message on the password input, while an unknown
                    // field leaves input null.
                    val input = response.errorField?.let { field: String ->
                        when (field) {
                            LoginRequest.POST_EMAIL -> it.findViewById<LoginInput>(R.id.inputLoginEmail)
                            LoginRequest.POST_PASSWORD -> it.findViewById<LoginInput>(R.id.inputLoginPassword)
                            else -> null
                        }
                    }
                    showError(input, response.error)
                } else if (response.status == Status.BR_TIMEOUT) {
                    loginListener?.onOffline()
                } else {
                    // Any other failure without a message shows the generic text and records the
                    // status for diagnosis.
                    showError(null, R.string.error_generic)
                    BrAnalytics.trackException(NetworkErrorException("Login response status: ${response.status}"))
                }
            }
        }
    }

    /**
     * The loader's results are not kept in any field, so there is nothing to release.
     */
    override fun onLoaderReset(loader: Loader<BrApiResponse<UserSelfRequest.Data>>) = Unit

    /**
     * Builds the version 2 "login" URL with the advertising id as the idfa query parameter. The
     * email is sent under the key "login" and the password under "password".
     */
    private class LoginRequest(email: String, password: String) : UserSelfRequest(
            BrUrlBuilder().setVersion(API_VERSION).setPath(API_PATH)
                    .setQuery(GetParam("idfa", BrAnalytics.getAdvertisingId()))
                    .toString(),
            ApiDatum(POST_EMAIL, email), ApiDatum(POST_PASSWORD, password)) {

        companion object {
            private const val API_VERSION = 2
            private const val API_PATH = "login"
            const val POST_EMAIL = "login"
            const val POST_PASSWORD = "password"
        }
    }


    private class LoginLoader(context: Context,
                              private val email: String,
                              private val password: String
    ) : BrAsyncTaskLoader<BrApiResponse<UserSelfRequest.Data>>(context) {

        /**
         * Runs on the loader's background thread; a new LoginRequest is built on each load from
         * the values captured at construction.
         */
        override fun loadInBackground(): BrApiResponse<UserSelfRequest.Data> =
                LoginRequest(email, password).response
    }


    companion object {
        private const val ANALYTICS_CLICKED_LOGIN_EMAIL = "clicked_login_email"
        private const val ANALYTICS_CLICKED_LOGIN_FACEBOOK = "clicked_login_facebook"
        private const val ANALYTICS_CLICKED_LOGIN_GOOGLE = "clicked_login_google"
        private const val ANALYTICS_FAILED_LOGIN_EMAIL = "failed_login_email"
        private const val PATH_RESET_PASSWORD = "/account/password/reset/"

        fun newInstance(): EmailLoginFragment = EmailLoginFragment()
    }
}
