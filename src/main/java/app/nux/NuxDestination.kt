package app.nux

/**
 * The modes of the Nux sign-in screen: the start (Main), email login, email signup, and signup
 * after a social sign-in that found no account. Written from its callers (the nux handlers,
 * onboarding's AuthContent, whose `when`s cover exactly these four; LoginViewModel names it
 * LoginScreenMode).
 */
enum class NuxDestination {
    Main,
    Login,
    EmailSignup,
    SocialSignup,
}
