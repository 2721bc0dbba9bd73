package signup

/** What a sign-up form collects; the password is null for a social sign-up. */
data class SignupData(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val age: Int?,
    val password: String?,
)
