package app.login

import B6.H_2
import com.facebook.n_2
import com.google.firebase.auth.FirebaseAuth
import app.ui.extensions.GoogleSignInHelper

suspend fun LoginManager.logout() {
    // Logout from all social auth methods.
    FirebaseAuth.getInstance().d()
    // These calls clear the stored social sessions, so the next login starts fresh.
    val facebookManager = H_2.e.a()
    val date = com.facebook.a_2.l
    com.facebook.c_2.f.a().c(null, true)
    com.facebook.d_2.b_2.a(null)
    n_2.d.a().a(null, true)
    // Clearing this flag stops an automatic Facebook login after logout.
    facebookManager.c.edit().putBoolean("express_login_allowed", false).apply()
    // If no sign-in client can be made, Google sign-out is skipped.
    GoogleSignInHelper.createSignInClient(googleLoginProvider.context)?.signOut()
}
