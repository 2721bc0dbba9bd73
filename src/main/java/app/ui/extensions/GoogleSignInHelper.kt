/*
 * Creates a Google Sign-In client only when Play services report success, asking for the user's
 * email and an ID token for the web client ID from string resources. Any other availability result
 * returns null.
 */
package app.ui.extensions

import android.content.Context
import logging.logError
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import org.jalmeza.android.R

object GoogleSignInHelper {
    fun createSignInClient(context: Context): GoogleSignInClient? {
        val checkResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        return if (checkResult == ConnectionResult.SUCCESS) {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .build()
            GoogleSignIn.getClient(context, options)
        } else {
            // Update-required and invalid results are not logged; every other failure code is
            // logged wrapped in GooglePlayServicesNotAvailableException.
            when (checkResult) {
                ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED,
                ConnectionResult.SERVICE_INVALID -> {
                    // These results are not logged.
                }
                else -> logError("ContextExt", GooglePlayServicesNotAvailableException(checkResult))
            }
            // Callers must treat null as sign-in being unavailable.
            null
        }
    }
}
