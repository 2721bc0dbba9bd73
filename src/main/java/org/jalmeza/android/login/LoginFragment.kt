/*
 * Inflates a sign-in screen whose four buttons each pass the click to the inherited loginListener
 * and record an analytics action, then shows an extra message chosen by the host activity's intent
 * action. If loginListener is null, a click only records the action.
 */
package org.jalmeza.android.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.jalmeza.android.R
import org.jalmeza.android.analytics.BrAnalytics

class LoginFragment: AbstractLoginFragment() {

    companion object {
        const val TAG = "LoginFragment"
        const val ACTION_CLICKED_LOGIN = "clicked_login"
        private const val ACTION_CLICKED_SIGNUP_FACEBOOK = "clicked_signup_facebook"
        private const val ACTION_CLICKED_SIGNUP_GOOGLE = "clicked_signup_google"
        private const val ACTION_CLICKED_SIGNUP_EMAIL = "clicked_signup_email"

        fun newInstance() = LoginFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.login_fragment, container, false)

        // The lambda parameter shadows the inflated view v, so the analytics context comes from
        // the clicked button.
        v.findViewById<Button>(R.id.bSignupFacebook).setOnClickListener { v ->
            loginListener?.facebookLogin()
            BrAnalytics.trackAction(v.context, ACTION_CLICKED_SIGNUP_FACEBOOK)
        }
        v.findViewById<Button>(R.id.bSignupGoogle).setOnClickListener { v ->
            loginListener?.googleLogin()
            BrAnalytics.trackAction(v.context, ACTION_CLICKED_SIGNUP_GOOGLE)
        }
        v.findViewById<Button>(R.id.bSignupEmail).setOnClickListener { v ->
            loginListener?.emailSignup()
            BrAnalytics.trackAction(v.context, ACTION_CLICKED_SIGNUP_EMAIL)
        }
        v.findViewById<TextView>(R.id.bSignupLogin).setOnClickListener { v ->
            loginListener?.emailLogin()
            BrAnalytics.trackAction(v.context, ACTION_CLICKED_LOGIN)
        }

        // A null activity, intent or action makes action null, which falls through to else.
        val action = activity?.intent?.action
        // NextQuiz and BackToChapters share the quizzes message, and any other action maps to -1.
        val resId = when (action) {
            "org.jalmeza.android.ViewSolutions" -> R.string.post_logged_out_solution
            "org.jalmeza.android.CheckAnswer" -> R.string.post_logged_out_guess

            "org.jalmeza.android.NextQuiz",
            "org.jalmeza.android.BackToChapters" -> R.string.post_logged_out_quizzes

            else -> -1
        }
        // -1 means no message, so tvPostLoggedOut keeps whatever visibility the layout gives it.
        if (resId != -1) {
            v.findViewById<TextView>(R.id.tvPostLoggedOut).apply {
                setText(resId)
                visibility = View.VISIBLE
            }
        }
        return v
    }
}
