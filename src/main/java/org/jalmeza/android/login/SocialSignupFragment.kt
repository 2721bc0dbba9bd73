/*
 * Finishes account sign-up from social-login profile data and lets the user fill in any field the
 * provider left empty. The profile is kept as JSON under BUNDLE_SOCIAL_DATA in args. onCreateView
 * normalizes the birthday and reveals inputs for missing fields. signup merges typed values back
 * into that JSON, validates them, and restarts a loader. The loader posts the data to the
 * social-signup endpoint off the main thread, and onLoadFinished hands the response to the login
 * listener or shows an error on the matching field. Create instances through newInstance so args
 * holds both the profile and the registration method.
 */
package org.jalmeza.android.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.signup_social_fragment.view.*
import org.jalmeza.android.R
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.api.ApiDatum
import org.jalmeza.android.api.BrApiResponse
import org.jalmeza.android.api.BrUrlBuilder
import org.jalmeza.android.api.GetParam
import org.jalmeza.android.api.Status
import org.jalmeza.android.utils.BrAsyncTaskLoader
import org.jalmeza.android.utils.BrUtils

class SocialSignupFragment :
        AbstractLoginFragment(),
        LoaderManager.LoaderCallbacks<BrApiResponse<UserSelfRequest.Data>> {

    /**
     * Each read deserializes a fresh object from args, so edits to the returned value are lost
     * unless passed back through setSocialData. A missing key yields an empty SocialData.
     */
    private val socialData: UserSelfRequest.SocialData
        get() {
            val parsedData = args.getString(BUNDLE_SOCIAL_DATA)
            return if (parsedData == null)
                UserSelfRequest.SocialData()
            else
                BrUtils.gson.fromJson(
                        parsedData,
                        UserSelfRequest.SocialData::class.java
                )
        }

    /**
     * Holds the date chosen in the birthday picker. It stays null when the profile already had a
     * birthday, because the picker is only wired up for a missing one.
     */
    private var calBirthday: Calendar? = null

    private fun setSocialData(data: UserSelfRequest.SocialData) {
        args.putString(BUNDLE_SOCIAL_DATA, BrUtils.gson.toJson(data))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(
                R.layout.signup_social_fragment,
                container,
                false
        )

        // get social data & if necessary force birthday to br date format
        val data = socialData
        val birthday = data.birthday
        // A value longer than ten characters is treated as a timestamp such as
        // "1990-05-17T00:00:00", parsed with FB_FORMAT and rewritten as "1990-05-17". Shorter
        // values are kept as they are. A parse failure clears the birthday, so the missing-field
        // check below reveals the input.
        if (birthday != null && birthday.length > 10) {
            try {
                data.birthday = BR_FORMAT.format(FB_FORMAT.parse(birthday))
            } catch (e: ParseException) {
                data.birthday = null
            }
            // Written back because the socialData getter returns a copy.
            setSocialData(data)
        }

        // if some fields are missing data, enable those fields & show an error right at the beginning.

        if (isMissing(data.firstName)) {
            view.inputSocialFirstName.visibility = View.VISIBLE
            // Passes null as the third argument, unlike the two-argument overloads below, which
            // pass ACTION_FAILED_SIGNUP_SOCIAL.
            showError(view.inputSocialFirstName, R.string.signup_error_required, null)
        }

        if (isMissing(data.lastName)) {
            view.inputSocialLastName.visibility = View.VISIBLE
            showError(view.inputSocialLastName, R.string.signup_error_required, null)
        }

        if (isMissing(data.email)) {
            view.inputSocialEmail.visibility = View.VISIBLE
            showError(view.inputSocialEmail, R.string.signup_error_required, null)
        }

        if (isMissing(data.birthday)) {
            view.inputSocialBirthday.visibility = View.VISIBLE
            showError(view.inputSocialBirthday, R.string.signup_error_required, null)
            // Opens a picker seeded with the previous choice. The callback keeps the Calendar for
            // signup, which converts it to BR_FORMAT, and shows it in EmailSignupFragment.BIRTHDAY
            // format. It looks the input up through the fragment's current view rather than the
            // captured one.
            view.inputSocialBirthday.setOnClickListener {
                BirthdayDatePickerDialog(activity ?: view.context, calBirthday) {
                    calBirthday = it
                    this@SocialSignupFragment.view?.findViewById<LoginInput>(R.id.inputSocialBirthday)?.text =
                            EmailSignupFragment.BIRTHDAY.format(it.time)
                }.show()
            }
        }

        view.bSocialSignup.setOnClickListener {
            signup()
            BrAnalytics.trackAction(it.context, ACTION_CLICKED_SIGNUP_SOCIAL)
        }

        return view
    }

    private fun showError(input: LoginInput?, @StringRes error: Int) {
        showError(input, error, ACTION_FAILED_SIGNUP_SOCIAL)
    }

    private fun showError(input: LoginInput?, error: String) {
        showError(input, error, ACTION_FAILED_SIGNUP_SOCIAL)
    }

    /**
     * A field counts as missing only when the profile value is null or empty and the user also
     * left the input blank.
     */
    private fun isMissing(input: LoginInput, data: String?): Boolean {
        return isMissing(data) && input.text.isBlank()
    }

    private fun isMissing(data: String?): Boolean {
        return data == null || data.isEmpty()
    }

    private fun signup() {
        // Returns without doing anything once the view is gone.
        val view = view ?: return

        view.inputSocialFirstName.clearError()
        view.inputSocialLastName.clearError()
        view.inputSocialEmail.clearError()
        view.inputSocialBirthday.clearError()

        // if the user entered input into these fields, update them in the social data
        val firstName = view.inputSocialFirstName.text.trim()
        val lastName = view.inputSocialLastName.text.trim()
        val email = view.inputSocialEmail.text.trim()
        val birthday = view.inputSocialBirthday.text.trim()
        val birthDate = calBirthday

        // Trimmed, non-empty input replaces the profile value, and empty input keeps the
        // provider's value. The birthday is replaced only when the input has text and a date was
        // actually picked.
        val socialData = socialData
        if (firstName.isNotEmpty()) socialData.firstName = firstName
        if (lastName.isNotEmpty()) socialData.lastName = lastName
        if (email.isNotEmpty()) socialData.email = email
        if (birthday.isNotEmpty() && birthDate != null) {
            socialData.birthday = BR_FORMAT.format(birthDate.time)
        }

        // Saved before validation, so the merged values persist even when a check below fails and
        // the user tries again.
        setSocialData(socialData)

        // now do all validation.

        // prevent empty emails
        if (isMissing(view.inputSocialEmail, socialData.email)) {
            showError(view.inputSocialEmail, R.string.signup_error_required)
            return
        }

        // prevent users from signing up without first or last names
        if (isMissing(view.inputSocialFirstName, socialData.firstName)) {
            showError(view.inputSocialFirstName, R.string.signup_error_required)
            return
        }

        if (isMissing(view.inputSocialLastName, socialData.lastName)) {
            showError(view.inputSocialLastName, R.string.signup_error_required)
            return
        }

        // prevent users from signing up without a birthday, and underage users from signing up
        when {
            // The birthday counts as missing only when the profile has none and nothing was
            // picked.
            isMissing(socialData.birthday) && birthDate == null -> {
                showError(view.inputSocialBirthday, R.string.signup_error_required)
                return
            }
            // The age check runs only on a picked date. A birthday that came from the profile is
            // not checked here.
            birthDate != null && isUnderage(birthDate) -> {
                showError(view.inputSocialBirthday, R.string.signup_error_underage)
                return
            }
        }

        // okay, proceed with signup loader
        showLoadingDialog()
        // restartLoader with id 0 discards any earlier result, so each tap sends a new request.
        loaderManager.restartLoader(0, null, this)
    }

    /**
     * The loader receives the socialData snapshot as it stands after signup saved the merged
     * values.
     */
    override fun onCreateLoader(
            id: Int,
            args: Bundle?
    ): Loader<BrApiResponse<UserSelfRequest.Data>> = SignupLoader(requireActivity(), socialData)

    override fun onLoadFinished(
            loader: Loader<BrApiResponse<UserSelfRequest.Data>>,
            response: BrApiResponse<UserSelfRequest.Data>
    ) {
        dismissLoadingDialog()
        when {
            // A successful response without a user falls through to the error branches.
            response.isSuccessful && response.data.user != null -> {
                val login = response.data.user
                val method = args.getString(BUNDLE_REGISTRATION_METHOD)
                loginListener?.onLogin(login, true, method)
            }
            // Maps the API's field name onto its input. An unrecognized name gives null, so the
            // error is shown without a field.
            response.error != null -> {
                // figure out which field has the error, and deliver error to that field.
                val errorField = when (response.errorField) {
                    "first_name" -> view!!.inputSocialFirstName
                    "last_name" -> view!!.inputSocialLastName
                    "email" -> view!!.inputSocialEmail
                    "birthday" -> view!!.inputSocialBirthday
                    else -> null
                }
                showError(errorField, response.error)
            }
            // A timeout is treated as offline only when the response carried no error message.
            response.status == Status.BR_TIMEOUT -> {
                loginListener?.onOffline()
            }
            else -> {
                showError(null, R.string.error_generic)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<BrApiResponse<UserSelfRequest.Data>>) {
    }

    private class SignupLoader constructor(
            context: Context,
            private val socialData: UserSelfRequest.SocialData
    ) : BrAsyncTaskLoader<BrApiResponse<UserSelfRequest.Data>>(context) {
        /**
         * Runs on the loader's background thread and returns the request's response. Country, city
         * and school come from the profile unchanged.
         */
        override fun loadInBackground(): BrApiResponse<UserSelfRequest.Data> {
            return SocialSignupRequest(
                    ApiDatum("institution_type", 0),
                    ApiDatum("first_name", socialData.firstName),
                    ApiDatum("last_name", socialData.lastName),
                    ApiDatum("email", socialData.email),
                    ApiDatum("birthday", socialData.birthday),
                    // if we got this data from social, pass it along.
                    ApiDatum(POST_COUNTRY, socialData.country),
                    ApiDatum(POST_CITY, socialData.city),
                    ApiDatum(POST_SCHOOL, socialData.school)
            ).response
        }

        companion object {
            private const val POST_COUNTRY = "country_of_residence"
            private const val POST_CITY = "city"
            private const val POST_SCHOOL = "school"
        }
    }

    /**
     * The URL uses API version 2 and the social-signup path, with the advertising id from
     * BrAnalytics as the idfa query parameter. The supplied data becomes the request body fields.
     */
    private class SocialSignupRequest(vararg data: ApiDatum) : UserSelfRequest(
            BrUrlBuilder()
                    .setVersion(API_VERSION)
                    .setPath(API_PATH)
                    .setQuery(GetParam("idfa", BrAnalytics.getAdvertisingId()))
                    .toString(),
            *data
    ) {
        companion object {
            private const val API_VERSION = 2
            private const val API_PATH = "social-signup"
        }
    }

    companion object {

        private const val BUNDLE_SOCIAL_DATA = "org.jalmeza.android.SocialData"
        private const val BUNDLE_REGISTRATION_METHOD = "org.jalmeza.android.RegistrationMethod"

        private const val ACTION_CLICKED_SIGNUP_SOCIAL = "attempted_signup_social"
        private const val ACTION_FAILED_SIGNUP_SOCIAL = "failed_signup_social"

        /**
         * Both formatters are shared SimpleDateFormat instances, which are not thread-safe. Here
         * they are only used from onCreateView and signup.
         */
        private val BR_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        private val FB_FORMAT = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.US
        )

        /**
         * Stores the profile as JSON and the method string in the arguments. onLoadFinished later
         * passes the method to onLogin.
         */
        fun newInstance(
                data: UserSelfRequest.SocialData,
                method: String
        ): SocialSignupFragment {
            return SocialSignupFragment().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_SOCIAL_DATA, BrUtils.gson.toJson(data))
                    putString(BUNDLE_REGISTRATION_METHOD, method)
                }
            }
        }
    }
}
