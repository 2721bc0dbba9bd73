package app.login

import org.jalmeza.android.network.bodies.BodyAccessToken
import login.provider.LoginRequest

/** Sends the social login request with the given [token]. */
internal suspend fun LoginRequest.socialLoginRequest(token: BodyAccessToken) = login(token)
