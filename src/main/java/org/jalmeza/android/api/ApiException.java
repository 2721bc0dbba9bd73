/*
 * Wraps a failed API call in a checked exception that carries an ApiStatus, a response type, an
 * optional redirect Location and an error field and message. The HttpException constructor builds
 * the status from the exception, takes the Location header only for 3xx codes, and reads the
 * response body through parseErrorData. parseErrorData tries to parse the body as JSON into
 * ApiErrorData, and falls back to the raw text or to a parse-failure message. Every constructor
 * ends in the six-argument one, which builds the summary string once; getMessage and toString both
 * reuse that string.
 */
package org.jalmeza.android.api;

import app.shared.core.network.ApiStatus;
import app.shared.core.util.json.JsonProvider;

import c.g.c.e.b_2;

import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.jalmeza.android.api.responses.ApiErrorData;

import retrofit2.HttpException;
import retrofit2.Response;

public final class ApiException extends Exception {
    /**
     * Returns the precomputed summary rather than anything derived from the cause, so callers see
     * the status and error fields instead of wrapped exception text.
     */
    @Override
    public String getMessage() {
        return this.summary;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("ApiException(");
        stringBuilder.append(this.summary);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public final ApiStatus status;
    /**
     * Built once from ApiStatus's string form plus the four labelled parts, for example "<status>,
     * responseType=login, redirectLocation=null, errorField=email, errorMsg=taken". A null part
     * prints as "null".
     */
    public final String summary;
    public final String responseType;
    /**
     * Non-null only when the code is in 300..399 and the response has a Location header.
     */
    public final String redirectLocation;
    public final String errorField;
    public final String errorMsg;

    /**
     * Summary is built after all fields are assigned, so it reflects the final values.
     */
    public ApiException(Throwable cause, ApiStatus status, String responseType, String redirectLocation, String errorField, String errorMsg) {
        super(cause);
        this.status = status;
        this.responseType = responseType;
        this.redirectLocation = redirectLocation;
        this.errorField = errorField;
        this.errorMsg = errorMsg;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.status);
        stringBuilder.append(", responseType=");
        stringBuilder.append(this.responseType);
        stringBuilder.append(", redirectLocation=");
        stringBuilder.append(this.redirectLocation);
        stringBuilder.append(", errorField=");
        stringBuilder.append(this.errorField);
        stringBuilder.append(", errorMsg=");
        stringBuilder.append(this.errorMsg);
        this.summary = stringBuilder.toString();
    }

    public ApiException(HttpException httpException, String responseType) {
        this(new ApiStatus(httpException.a), responseType, redirectLocation(httpException), parseErrorData(httpException));
    }

    // Default-argument form: each set bit of the mask replaces the matching argument with its default
    public ApiException(Throwable cause, ApiStatus status, String responseType, String redirectLocation, String errorField, String errorMsg, int defaultMask) {
        // Example: mask 0x22 keeps the cause, redirectLocation and errorField, but uses new
        // ApiStatus(0) and a null errorMsg. Bit 0x4 is never tested, so responseType always passes
        // through unchanged.
        this((defaultMask & 1) != 0 ? null : cause, (defaultMask & 2) != 0 ? new ApiStatus(0) : status, responseType,
                (defaultMask & 8) != 0 ? null : redirectLocation, (defaultMask & 0x10) != 0 ? null : errorField,
                (defaultMask & 0x20) != 0 ? null : errorMsg);
    }

    private ApiException(ApiStatus status, String responseType, String redirectLocation, ApiErrorData apiErrorData) {
        // A null apiErrorData leaves both errorField and errorMsg null. The cause is always null
        // on this path.
        this((Throwable) null, status, responseType, redirectLocation, apiErrorData != null ? apiErrorData.getErrorField() : null, apiErrorData != null ? apiErrorData.getErrorMsg() : null);
    }

    // Only redirect responses (3xx) carry a Location header worth keeping
    private static String redirectLocation(HttpException httpException) {
        int code = httpException.a;
        Headers headers = null;
        // Any code outside 300..399 returns null before the response is examined.
        if (!(300 <= code && 400 > code)) {
            return null;
        }
        Response response = httpException.b;
        // A missing response or missing headers yields null rather than an exception.
        if (response != null) {
            headers = response.a.f;
        }
        if (headers != null) {
            return headers.a("Location");
        }
        return null;
    }

    /**
     * Returns null when there is no response, body or stream. Any Exception thrown while reading
     * becomes an ApiErrorData whose message starts with "Unable to parse api error body:".
     */
    private static ApiErrorData parseErrorData(HttpException httpException) {
        try {
            Response response = httpException.b;
            ResponseBody body = response != null ? response.c : null;
            if (body == null) {
                return null;
            }
            InputStream stream = body.a();
            if (stream == null) {
                return null;
            }
            // The body is always decoded as UTF-8; the response's declared charset is not
            // consulted.
            Charset charset = Charsets.UTF_8;
            Reader inputStreamReader = new InputStreamReader(stream, charset);
            BufferedReader bufferedReader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
            ApiErrorData apiErrorData;
            try {
                String bodyText = b_2.a(bufferedReader);
                try {
                    // Only JSON syntax errors take the raw-text branch below; other failures reach
                    // the outer catch.
                    apiErrorData = JsonProvider.gson().fromJson(bodyText, ApiErrorData.class);
                } catch (JsonSyntaxException unused) {
                    // Body is not JSON: keep its raw text as the message
                    apiErrorData = new ApiErrorData(bodyText, null, 2);
                }
            } catch (Throwable th) {
                // b_2.a runs with the reader on both paths: here with the throwable before
                // rethrowing, and after success with null. A rethrown Exception then lands in the
                // outer catch.
                b_2.a(bufferedReader, th);
                throw th;
            }
            b_2.a(bufferedReader, (Throwable) null);
            return apiErrorData;
        } catch (Exception e) {
            return new ApiErrorData("Unable to parse api error body: " + e, null, 2);
        }
    }
}
