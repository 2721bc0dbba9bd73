package app.login

import com.google.firebase.auth.FirebaseAuth
import app.ui.extensions.GoogleSignInHelper

suspend fun LoginManager.logout() {
    // Logout from all social auth methods.
    FirebaseAuth.getInstance().signOut()
    // These calls clear the stored social sessions, so the next login starts fresh.
    val facebookManager = com.facebook.login.LoginManager.getInstance()
    // logOut() clears the access token, authentication token and profile, and the express-login
    // flag, which stops an automatic Facebook login after logout.
    facebookManager.logOut()
    // If no sign-in client can be made, Google sign-out is skipped.
    GoogleSignInHelper.createSignInClient(googleLoginProvider.googleApiHolder)?.signOut()
}
