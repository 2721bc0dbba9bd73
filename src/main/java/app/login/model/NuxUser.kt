package app.login.model

import org.jalmeza.android.network.responses.ApiUserData

/** A signed-in user; isNux when the server answers that the account is new (type "nux"). */
data class NuxUser(
    val user: ApiUserData.ApiUser,
    val isNux: Boolean,
)
