package analytics.extensions

/**
 * Written from its callers (the sign-in form state app.nux.SignInData, nux.LoginViewModel and the
 * nux login handlers): the way a user signs in, whose name the social error text shows. Its
 * trackers are left unwritten: their callers are kept out and name them differently
 * (trackLoginMethod, trackMethod).
 */
object LoginAnalytics {
    enum class LoginMethod { Email, Google, Facebook, Apple }
}
