package org.jalmeza.android.ui.common

import android.net.Uri
import java.net.SocketTimeoutException
import account.saveUser
import androidx.room.withTransaction
import errors.LoggingLevel
import errors.isCancellation
import errors.isIgnorable
import http.HttpStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.Logger
import org.jalmeza.android.network.ApiClient
import org.jalmeza.android.network.exceptions.ApiException
import org.jalmeza.android.network.exceptions.ApiUnsuccessfulException
import org.jalmeza.android.network.exceptions.IncorrectPasswordException
import org.jalmeza.android.network.exceptions.InvalidBirthdayException
import org.jalmeza.android.network.exceptions.InvalidEmailException
import org.jalmeza.android.network.exceptions.InvalidPasswordException
import org.jalmeza.android.network.exceptions.PremiumOnlyException
import org.jalmeza.android.network.responses.ApiData
import org.jalmeza.android.network.responses.ApiUserData
import retrofit2.HttpException

class MainViewModel {

    companion object {
        private const val logTag: String = "MainViewModel"
    }

    val user = userState.data.map { it.user }

    val dataValue = userState.data.map { it.data.value }

    val isAuthenticated = userSession.user.map { it.isAuthenticated }

    val stateField = userState.data.map { it.stateField }

    private suspend fun refreshUserCoroutine(
        netTokenHeader: String,
        launchData: Uri?,
    ) {
        try {
            val rb: ApiData<ApiUserData> =
                withContext(Dispatchers.IO) {
                    val utms: Map<String, String>? = launchData?.let {
                        // Keep only the tracking parameters of the launch link
                        buildMap {
                            launchData.queryParameterNames.forEach { name ->
                                if (name.startsWith("utm_") || name.startsWith("gclid") || name.startsWith(
                                        "fbclid"
                                    )
                                ) launchData.getQueryParameter(name)
                                    ?.let { put(name, it) }
                            }
                        }
                    }
                    ApiClient.userService
                        .fetchUser(
                            netTokenHeader,
                            utms ?: mapOf(),)
                }
            // The server can report failure with an HTTP 200 response, so both the success flag
            // and a missing payload are treated as errors here.
            if (!rb.success || rb.data == null) {
                
                // The error field named by the server picks the exception type, and any unknown
                // field falls back to a generic unsuccessful-call error.
                val e: Exception = when (rb.errorField) {
                    "__all__" -> IncorrectPasswordException(rb.message)
                    "email" -> InvalidEmailException(rb.message)
                    "password1" -> InvalidPasswordException(rb.message)
                    "birthday" -> InvalidBirthdayException(rb.message)
                    "b2" -> PremiumOnlyException(rb.message)
                    else -> ApiUnsuccessfulException(rb.message)
                }
                throw ApiException(
                    e,
                    HttpStatus(200),
    "ApiUserData", errorField = rb.errorField, errorFieldDetail = rb.errorDetail,
                )
            }
            rb.data!!.let { user ->
                if (user.altTree != null) {
                    userState.updateData { it.copy(altTree = user.altTree) }
                }; if (!user.valid) {
                    isLoading.value = true
                } else if (user.emailToken != null) {
                    saveUser(application, user.emailToken.user)
                } else
                    if (userSession.user.value.isAuthenticated) {
                        Logger.info(logTag) { "logging out because of user data ${user}" }; logout()
                    }
            }
        } catch (e: Exception) {
            // Every failure is wrapped as an ApiException, and a socket timeout is mapped to
            // status 504.
            val ae = when (e) {
                is ApiException -> e
                is HttpException -> ApiException(e, "ApiUserData")
                is SocketTimeoutException -> ApiException(e, HttpStatus(504), "ApiUserData")
                else -> ApiException(e, request = "ApiUserData")
            }
            // Cancellations and ignorable errors are not logged.
            if (!e.isCancellation() && !e.isIgnorable())
                Logger.error(logTag, LoggingLevel.ERROR)
        }
        // This runs after both success and a caught failure, so the job reference is cleared
        // either way.
        loginJob = null
    }

    private suspend fun logoutBlock() {
        // The database cleanup runs in one transaction before the stored user state is reset and
        // the lesson preloader is cleared.
        db.withTransaction { logoutCleanupCoroutine() }; userState.updateData { logoutStateCoroutine() }; lessonPreloader.clear(logTag, null)
    }
}
