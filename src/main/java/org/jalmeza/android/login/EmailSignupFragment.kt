/*
 * Collects a first name, last name, email, password and birthday for an email sign-up, checks them
 * locally, then posts them to the sign-up API through a loader and hands the result to the
 * inherited login listener. The birthday comes from a date-picker dialog and is held in
 * calBirthday. signup() restarts loader 3, onCreateLoader copies the current field values into a
 * SignupLoader, and that loader sends an EmailSignupRequest in the background. onLoadFinished then
 * either logs the user in or maps the server's error field back to an input. Separately, leaving a
 * non-empty email field starts MailgunTask, which queries Mailgun's address validation and either
 * sets a warning on the email input or clears it.
 */
package org.jalmeza.android.login

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import com.google.gson.annotations.SerializedName

import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

import org.jalmeza.android.R
import org.jalmeza.android.User
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.api.ApiDatum
import org.jalmeza.android.api.ApiException
import org.jalmeza.android.api.ApiRequest
import org.jalmeza.android.api.ApiResponse
import org.jalmeza.android.api.BrApiResponse
import org.jalmeza.android.api.BrUrlBuilder
import org.jalmeza.android.api.GetParam
import org.jalmeza.android.api.Status
import org.jalmeza.android.utils.BrAsyncTask
import org.jalmeza.android.utils.BrAsyncTaskLoader
import org.jalmeza.android.utils.BrUi
import org.jalmeza.android.utils.BrUtils

class EmailSignupFragment : AbstractLoginFragment(),
        LoaderManager.LoaderCallbacks<BrApiResponse<UserSelfRequest.Data>> {

	/**
	 * Null until a date is picked; signup() treats null as a missing required field, and
	 * onCreateLoader reads it when building the request.
	 */
	private var calBirthday: Calendar? = null

	override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
	                          savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.signup_email_fragment, container, false)
		val input = view.findViewById<LoginInput>(R.id.inputSignupBirthday)
		input.setOnClickListener {
			val d = BirthdayDatePickerDialog(activity ?: view.context, calBirthday, {
				calBirthday = it
				// Looks the input up through the fragment's current view, so a date chosen after
				// the view is gone is stored but nothing is redrawn.
				this@EmailSignupFragment.view?.findViewById<LoginInput>(R.id.inputSignupBirthday)?.setText(BIRTHDAY.format(it.time))
			})
			d.show()
		}
		val emailInput = view.findViewById<LoginInput>(R.id.inputSignupEmail)
		emailInput.setOnFocusChangeListener { _, focus ->
			if (focus) return@setOnFocusChangeListener
			val text = view.findViewById<LoginInput>(R.id.inputSignupEmail).text
			if (text.isEmpty()) return@setOnFocusChangeListener
			val task = MailgunTask(this, text)
			task.execute()
		}

		val bSignup = view.findViewById<Button>(R.id.bSignupSignup)
		bSignup.setOnClickListener {
			signup()
			BrAnalytics.trackAction(it.context, ACTION_ATTEMPT_SIGNUP_EMAIL)
		}

		val bLogin = view.findViewById<TextView>(R.id.bSignupLogin)
		bLogin.setOnClickListener {
			loginListener?.emailLogin()
			BrAnalytics.trackAction(it.context, "clicked_login")
		}
		return view
	}

	private fun signup() {
		// Errors are cleared first so that only the first failing check below stays marked. The
		// order is email, first name, last name, password, birthday, then age. Names and email
		// reject whitespace-only text, but the password check only rejects an empty string.
		val rootView = view ?: return
		rootView.findViewById<LoginInput>(R.id.inputSignupFirstName).clearError()
		rootView.findViewById<LoginInput>(R.id.inputSignupLastName).clearError()
		rootView.findViewById<LoginInput>(R.id.inputSignupEmail).clearError()
		rootView.findViewById<LoginInput>(R.id.inputSignupPassword).clearError()
		rootView.findViewById<LoginInput>(R.id.inputSignupBirthday).clearError()

		val calBirthday = calBirthday
		if (rootView.findViewById<LoginInput>(R.id.inputSignupEmail).text.isBlank()) {
			showError(rootView.findViewById(R.id.inputSignupEmail), R.string.signup_error_required)
		} else if (rootView.findViewById<LoginInput>(R.id.inputSignupFirstName).text.isBlank()) {
			showError(rootView.findViewById(R.id.inputSignupFirstName), R.string.signup_error_required)
		} else if (rootView.findViewById<LoginInput>(R.id.inputSignupLastName).text.isBlank()) {
			showError(rootView.findViewById(R.id.inputSignupLastName), R.string.signup_error_required)
		} else if (rootView.findViewById<LoginInput>(R.id.inputSignupPassword).text.isEmpty()) {
			showError(rootView.findViewById(R.id.inputSignupPassword), R.string.signup_error_required)
		} else if (calBirthday == null) {
			showError(rootView.findViewById(R.id.inputSignupBirthday), R.string.signup_error_required)
		} else if (isUnderage(calBirthday)) {
			showError(rootView.findViewById(R.id.inputSignupBirthday), R.string.signup_error_underage)
		} else {
			showLoadingDialog()
			// restartLoader makes a new SignupLoader with the values entered now; initLoader would
			// reuse an existing loader 3 and its earlier result.
			loaderManager.restartLoader(3, null, this)
		}
	}

	private fun showError(input: LoginInput?, @StringRes error: Int) {
		showError(input, error, ACTION_FAILED_SIGNUP_EMAIL)
	}

	private fun showError(input: LoginInput?, error: String) {
		showError(input, error, ACTION_FAILED_SIGNUP_EMAIL)
	}

	override fun onCreateLoader(id: Int, args: Bundle?): Loader<BrApiResponse<UserSelfRequest.Data>> {
		// Names and email are trimmed but the password is sent as typed. Calendar.MONTH is
		// zero-based, so March (2) is sent as 3. signup() only reaches this after calBirthday is
		// set; otherwise the fallbacks give year 0, month 1, day 0.
		val view = view
		return SignupLoader(requireContext(),
				view?.findViewById<LoginInput>(R.id.inputSignupFirstName)?.text?.trim()?.toString() ?: "",
				view?.findViewById<LoginInput>(R.id.inputSignupLastName)?.text?.trim()?.toString() ?: "",
				view?.findViewById<LoginInput>(R.id.inputSignupEmail)?.text?.trim()?.toString() ?: "",
				view?.findViewById<LoginInput>(R.id.inputSignupPassword)?.text ?: "",
				calBirthday?.get(Calendar.YEAR) ?: 0,
				(calBirthday?.get(Calendar.MONTH) ?: 0) + 1,
				calBirthday?.get(Calendar.DAY_OF_MONTH) ?: 0)
	}

	override fun onLoadFinished(loader: Loader<BrApiResponse<UserSelfRequest.Data>>,
	                            response: BrApiResponse<UserSelfRequest.Data>) {
		// With no view the method returns before dismissing the loading dialog.
		val view = view ?: return
		dismissLoadingDialog()
		if (response.isSuccessful) {
			loginListener?.onLogin(response.data.user, true, "email")
		} else {
			val error = response.error
			if (error != null) {
				var input: LoginInput? = null
				if (response.errorField != null) {
					// The keys match the request's POST names, including password1 for the
					// password input. An unmatched field leaves input null, so the server message
					// is shown without a target input.
					when (response.errorField) {
						"first_name" -> input = view.findViewById(R.id.inputSignupFirstName)
						"last_name" -> input = view.findViewById(R.id.inputSignupLastName)
						"email" -> input = view.findViewById(R.id.inputSignupEmail)
						"password1" -> input = view.findViewById(R.id.inputSignupPassword)
						"birthday" -> input = view.findViewById(R.id.inputSignupBirthday)
					}
				}
				showError(input, error)
			} else if (response.status == Status.BR_TIMEOUT) {
				loginListener?.onOffline()
			} else {
				showError(null, R.string.error_generic)
			}
		}
	}

	override fun onLoaderReset(loader: Loader<BrApiResponse<UserSelfRequest.Data>>) {
		// NO OP
	}

	private class SignupLoader(
	        context: Context,
            private val firstName: String,
            private val lastName: String,
            private val email: String,
            private val password: String,
			private val birthYear: Int,
			private val birthMonth: Int,
			private val birthDay: Int)
			: BrAsyncTaskLoader<BrApiResponse<UserSelfRequest.Data>>(context) {
		/**
		 * Runs on the loader's background thread and reads the analytics identity from the User
		 * instance at load time.
		 */
		override fun loadInBackground(): BrApiResponse<UserSelfRequest.Data> {
			val identity = User.getInstance(context).identity
			val request = EmailSignupRequest(identity, firstName, lastName, email, password, birthYear, birthMonth, birthDay)
			return request.getResponse()
		}
	}

	/**
	 * The URL query carries the advertising id and the analytics identity. The POST body carries
	 * the form values, with institution type fixed at 0 and the birthday sent as three integer
	 * fields.
	 */
	private class EmailSignupRequest(
			identity: String,
            firstName: String,
            lastName: String,
            email: String,
            password: String,
			birthYear: Int,
			birthMonth: Int,
			birthDay: Int)
			: UserSelfRequest(BrUrlBuilder()
			        .setVersion(API_VERSION)
                    .setPath(API_PATH)
					.setQuery(
							GetParam("idfa", BrAnalytics.getAdvertisingId()),
							GetParam("analytics_identity_override", identity))
					.toString(),
					ApiDatum(POST_INSTITUTION, 0),
					ApiDatum(POST_FIRST_NAME, firstName),
					ApiDatum(POST_LAST_NAME, lastName),
					ApiDatum(POST_EMAIL, email),
					ApiDatum(POST_PASSWORD, password),
			ApiDatum(POST_BIRTHDAY_YEAR, birthYear),
			ApiDatum(POST_BIRTHDAY_MONTH, birthMonth),
			ApiDatum(POST_BIRTHDAY_DAY, birthDay)) {

        companion object {
            private const val API_VERSION = 2
            private const val API_PATH = "signup"
			private const val POST_BIRTHDAY_YEAR = "birthday_year"
			private const val POST_BIRTHDAY_MONTH = "birthday_month"
			private const val POST_BIRTHDAY_DAY = "birthday_day"
        }
    }

	// Checks the address with Mailgun and returns a warning to show, or null if there is none.
	private class MailgunTask(fragment: EmailSignupFragment, private val email: String): BrAsyncTask<String>() {

		/**
		 * Held weakly so the running task does not keep the fragment alive. If the fragment or its
		 * context is gone, doInBackground returns null, and onPostExecute returns early when there
		 * is no view.
		 */
		private val fragmentRef = WeakReference(fragment)

		override fun doInBackground(): String? {
			val key = "MAILGUN_PUBLIC_KEY_PLACEHOLDER"
			val context = fragmentRef.get()?.context ?: return null
			val response = MailgunRequest(key, email).getResponse()
			// A failed request and a valid address both give null, so network errors never produce
			// a warning. An invalid address gives the plain warning, or the suggested-address
			// warning when Mailgun returns a suggestion.
			return if (!response.isSuccessful || response.isValid) {
				null
			} else if (response.suggestedEmail == null) {
				context.getString(R.string.login_warning_email)
			} else {
				BrUi.format(context, R.string.login_warning_email_suggested, response.suggestedEmail)
			}
		}

		override fun onPostExecute(result: String?) {
			val view = fragmentRef.get()?.view ?: return
			if (result != null) {
				view.findViewById<LoginInput>(R.id.inputSignupEmail).setWarning(result)
			} else {
				// A null result clears any earlier warning left on the input by a previous check.
				view.findViewById<LoginInput>(R.id.inputSignupEmail).clearError()
			}
		}

	}

	private class MailgunRequest(mailgunKey: String, email: String) :
			ApiRequest(Uri.parse(MAILGUN_API_URL).buildUpon()
					.appendQueryParameter(MAILGUN_API_QUERY_KEY, mailgunKey)
					.appendQueryParameter(MAILGUN_API_QUERY_ADDRESS, email).build().toString(), 0, null) {

		companion object {
			private const val MAILGUN_API_URL = "https://api.mailgun.net/v3/address/validate"
			private const val MAILGUN_API_QUERY_KEY = "api_key"
			private const val MAILGUN_API_QUERY_ADDRESS = "address"
		}

		/**
		 * Parses the JSON body and copies the request status onto it. An ApiException instead
		 * yields an empty response that carries only the exception's status, and doInBackground
		 * then reads it as unsuccessful through isSuccessful.
		 */
		override fun getResponse(): MailgunResponse {
			return try {
				BrUtils.getGson().fromJson(responseString, MailgunResponse::class.java).also { it.setStatus(status) }
			} catch (e: ApiException) {
				MailgunResponse().also { it.setStatus(e.status) }
			}
		}

	}

	private class MailgunResponse : ApiResponse() {
		@SerializedName("is_valid")
		val isValid = true

		/**
		 * Gson fills this from the did_you_mean key; the private setter keeps it read-only outside
		 * the class.
		 */
		@SerializedName("did_you_mean")
		var suggestedEmail: String? = null
			private set
	}
    
    companion object {
        private const val ACTION_ATTEMPT_SIGNUP_EMAIL = "attempted_signup_email"
        private const val ACTION_FAILED_SIGNUP_EMAIL = "failed_signup_email"

        const val POST_INSTITUTION = "institution_type"
        const val POST_FIRST_NAME = "first_name"
        const val POST_LAST_NAME = "last_name"
        const val POST_EMAIL = "email"
        /**
         * Also the errorField value that onLoadFinished maps to the password input.
         */
        private const val POST_PASSWORD = "password1"
		const val POST_BIRTHDAY = "birthday"
		/**
		 * Long date style in the default locale, used only to show the picked birthday in its
		 * input.
		 */
		internal val BIRTHDAY = SimpleDateFormat.getDateInstance(DateFormat.LONG)

        fun newInstance(): EmailSignupFragment = EmailSignupFragment()
    }

}
