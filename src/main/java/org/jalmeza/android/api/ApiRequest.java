package org.jalmeza.android.api;

import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.utils.BrLog;
import org.jalmeza.android.utils.BrUtils;

/**
 * Dispatch a request and receive the response from the API
 */
public abstract class ApiRequest {

    /** debug logtag **/
    private static final String LOGTAG = "ApiRequest";

    /** response headers **/
    private static final String HEADER_KEY_SET_COOKIE = "Set-Cookie";
    /**
     * Read when a redirect status is turned into an ApiException holding the target location.
     */
    private static final String HEADER_KEY_LOCATION = "Location";

    /** maximum retry delays (milliseconds) **/
    @Retention(RetentionPolicy.SOURCE)
    protected @interface MaxDelay {
        /**
         * NONE turns off retries. Any other value caps the doubling backoff that starts at 500 ms.
         */
        int NONE = 0;
        int SHORT = 2000;
        /**
         * With this value only the first 500 ms wait is allowed, so the request is retried once.
         */
        int SINGLE_RETRY = 500;
        /**
         * Allows waits of 500, 1000, 2000, 4000 and 8000 ms, which is six attempts in all.
         */
        int LONG = 8000;
    }

    /** request fields **/
    private final String url;
    /**
     * JSON body. When it is null the request is sent as a GET.
     */
    final String data;
    /**
     * Set by every HTTP exchange; getResponseStream rethrows it on FileNotFoundException.
     */
    protected Status status;
    private final int maxDelay;
    final static String MEDIA_TYPE = "application/json";
    public static final MediaType JSON = MediaType.parse(MEDIA_TYPE);

    /** initial retry delay in milliseconds **/
    private static final int INITIAL_DELAY = 500;

    // shared HTTP client
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * @param url url to send the request
     */
    protected ApiRequest(final String url,
                         final int maxDelay,
                         final String data) {
        this.url = url;
        this.data = data;
        this.maxDelay = maxDelay;
    }

    /**
     * Send the request and receive the response
     * @return ApiResponse (non-null)
     */
    @WorkerThread
    @NonNull
    protected abstract ApiResponse getResponse();

    /**
     * Get the String response from the server. If the server is unreachable,
     * then retry as allowed by maxDelay
     * @return body of the response as a String
     * @throws ApiException if the request failed or timed out
     */
    @WorkerThread
    @NonNull
    protected String getResponseString() throws ApiException {
        final InputStream response = getResponseStream();
        BufferedReader responseReader =
                new BufferedReader(new InputStreamReader(response));
        try {
            final StringBuilder stringBuilder = new StringBuilder();
            char [] buffer = new char[4096];
            int length;
            // Reads in 4096-character chunks until end of stream, using the platform default
            // charset.
            while ((length = responseReader.read(buffer)) != -1) {
                stringBuilder.append(buffer, 0, length);
            }
            responseReader.close();
            response.close();
            return stringBuilder.toString();
        } catch (OutOfMemoryError e) {
            BrAnalytics.trackException(e);
            throw new ApiException(Status.BR_ERROR);
        } catch (IOException e) {
            throw new ApiException(Status.BR_ERROR);
        } finally {
            try {
                responseReader.close();
            } catch (IOException ignored) { }
        }
    }

    /**
     * Get the InputStream response from the server. If the server is
     * unreachable, then retry as allowed by maxDelay
     * @return an InputStream of the response
     * @throws ApiException if the request failed or timed out
     */
    @WorkerThread
    @NonNull
    protected InputStream getResponseStream() throws ApiException {
        // Waits double after each failed attempt: 500, 1000, 2000 and so on while still within
        // maxDelay.
        long delay = INITIAL_DELAY;
        while (true) {
            try {
                Response response = getHttpResponse();
                ResponseBody body = response.body();
                if (body != null) {
                    return body.byteStream();
                } else {
                    throw new ApiException(Status.EMPTY_BODY, url);
                }
            } catch (FileNotFoundException e) {
                // throw the last status
                throw new ApiException(status);
            } catch (ArrayIndexOutOfBoundsException e) {
                // Reported, then retried like a network error.
                BrAnalytics.trackException(e);
            } catch (SecurityException e) {
                // no retry
                throw new ApiException(Status.BR_ERROR);
            } catch (IOException e) {
                // catch network error; retry
            }
            // retry if allowed by maxDelay
            if (maxDelay != MaxDelay.NONE && delay <= maxDelay) {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new ApiException(Status.BR_ERROR);
                }
                delay *= 2;
            } else {
                throw new ApiException(Status.BR_TIMEOUT);
            }
        }
    }

    /**
     * Get the server response to a request of the given instance's URI
     * @return server response of the request to the given URI
     * @throws ApiException if the HTTP request fails
     */
    @WorkerThread
    @NonNull
    private Response getHttpResponse() throws ApiException, IOException {
        // convert url to a Request.Builder object
        HttpUrl httpUrl = HttpUrl.parse(url);
        // A URL that does not parse fails at once as BAD_URL and is not retried.
        if (httpUrl == null) {
            throw new ApiException(Status.BAD_URL, url);
        }
        Request.Builder requestBuilder = new Request.Builder().url(httpUrl);
        // Subclasses may return a different client, for example one that does not follow
        // redirects.
        OkHttpClient clientRequest = setFollowRedirects(CLIENT);
        // set cookies and any headers overridden by subclasses
        setHeaders(httpUrl, requestBuilder);
        // prepare any content to send
        if (data != null) {
            final RequestBody requestBody = RequestBody.create(JSON, data);
            requestBuilder.post(requestBody);
        }
        // send the request
        final Request request = requestBuilder.build();
        BrLog.d(LOGTAG, "getHttpResponse request: " + request.toString());
        final Response response = clientRequest.newCall(request).execute();
        BrLog.d(LOGTAG, "getHttpResponse response: " + response.toString());
        // set status
        status = Status.get(response.code());
        // Non-2xx responses throw with their status, but redirects go on so their cookies are
        // still stored.
        if (!response.isSuccessful() && Status.HTTP_REDIRECT != status) {
            response.close();
            throw new ApiException(status);
        }
        // extract cookies and persist them
        List<String> cookies = response.headers(HEADER_KEY_SET_COOKIE);
        // Cookies are stored under the scheme and host of the request so that setHeaders can send
        // them back.
        if (cookies != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cookie : cookies) {
                cookieManager.setCookie(
                        BrUtils.domain(httpUrl.scheme(), httpUrl.host()), cookie
                );
            }
            try {
                // run() executes the flush on the calling thread; no new thread is started.
                new Thread(() -> CookieManager.getInstance().flush()).run();
            } catch (NullPointerException e) {
                BrAnalytics.trackException(e);
            }
            // The redirect is raised only after cookies are saved. Its message carries the
            // Location header.
            if (Status.HTTP_REDIRECT == status) {
                response.close();
                throw new ApiException(response.header(HEADER_KEY_LOCATION));
            }
        }
        // if we got to this point, then all is well
        return response;
    }

    /**
     * Set headers on an HTTP request
     * @param requestBuilder Request.Builder to configure
     */
    @SuppressWarnings("WeakerAccess")
    void setHeaders(@NonNull final HttpUrl url,
                    @NonNull final Request.Builder requestBuilder) { }

    /**
     * Set client to follow redirects if appropriate
     * @param clientRequest Client which will make the HTTP request
     * @return client to follow redirects if appropriate
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    OkHttpClient setFollowRedirects(@NonNull final OkHttpClient clientRequest) {
        // Default leaves the client unchanged.
        return clientRequest;
    }
}
