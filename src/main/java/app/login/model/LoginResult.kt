package app.login.model

/** Why a sign-in or sign-up did not end with a user: LoginManager's failed LoadingState. */
sealed class LoginResult {
    /** The server named the form field ("__all__" for the whole form) and the message to show. */
    data class LoginFieldError(val errorCode: String, val errorMessage: String) : LoginResult()

    /** An account exists already; its details prefill the sign-up form. */
    data class LoginUserResult(val userInfo: UserInfo) : LoginResult()

    data class LoginUnknownError(val debugMessage: String?) : LoginResult()

    /** The server refused the credentials (an auth error). */
    object LoginNoResult : LoginResult()
}
