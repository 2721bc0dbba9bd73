package app.login.model

/** Contact details of an existing account. */
data class UserInfo(
    val userName: String?,
    val emailAddress: String?,
    val mobilePhoneNo: String?,
)
