/*
 * Turns a failed API call into an exception that carries the HTTP status, a response type, an
 * optional redirect target and an error field and message. The public constructor takes a Retrofit
 * HttpException: it reads the status code, takes the Location header for 3xx codes and parses the
 * error body into ApiErrorData. It passes these to the private constructor, which unpacks that
 * data into the primary one. The message joins all of these values.
 */
package org.jalmeza.android.network.exceptions

import app.graphql.queries.HttpStatus
import app.util.GsonProvider
import com.google.gson.reflect.TypeToken
import org.jalmeza.android.network.responses.ApiErrorData
import retrofit2.HttpException
import retrofit2.Response

/**
 * An API failure with its HTTP [status] and the [errorField] and [errorMsg] parsed from the error body.
 */
class ApiException(
    cause: Exception?,
    val status: HttpStatus = HttpStatus(0),
    responseType: String?,
    redirectLocation: String? = null,
    val errorField: String? = null,
    val errorMsg: String? = null,
) : Exception(cause) {

    /**
     * The message is built once at construction, and any value that is absent prints as null.
     */
    override val message: String =
        "$status, " +
            "responseType=$responseType, " +
            "redirectLocation=$redirectLocation, " +
            "errorField=$errorField, " +
            "errorMsg=$errorMsg"

    private constructor(
        status: HttpStatus,
        responseType: String?,
        redirectLocation: String?,
        data: ApiErrorData?,
    ) : this(
        cause = null,
        status = status,
        responseType = responseType,
        redirectLocation = redirectLocation,
        errorField = data?.errorField,
        errorMsg = data?.error,
    )

    constructor(
        httpEx: HttpException,
        responseType: String?,
    ) : this(
        status = HttpStatus(httpEx.code()),
        responseType = responseType,
        redirectLocation = redirectLocationOf(httpEx.response(), httpEx.code()),
        data = parseErrorData(httpEx.response()),
    )

    override fun toString(): String {
        return "${javaClass.simpleName}($message, cause=$cause)"
    }

    companion object {
        private fun redirectLocationOf(response: Response<*>?, code: Int): String? {
            // Only 3xx codes read the Location header: a 302 returns the header value, while a 404
            // returns null even if the header is present.
            return if (code in 300..399) {
                response?.raw()?.header("Location")
            } else {
                null
            }
        }

        private fun parseErrorData(response: Response<*>?): ApiErrorData? {
            // With no response or no error body, this returns null, so errorField and errorMsg
            // stay null.
            val body = response?.errorBody() ?: return null
            return try {
                body.byteStream().bufferedReader().use { reader ->
                    val text = reader.readText()
                    // Falls back to the raw body text when it is not parseable JSON.
                    try {
                        GsonProvider.gson.fromJson(text, TypeToken.get(ApiErrorData::class.java))
                    } catch (e: Exception) {
                        null
                    } ?: ApiErrorData(
                        error = text
                    )
                }
            } catch (e: Exception) {
                // A failure while reading the stream becomes an error message rather than an
                // exception thrown from the constructor.
                ApiErrorData(error = "Unable to parse api error body: $e")
            }
        }
    }
}
