package org.jalmeza.android.api;

import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.utils.BrCrypto;
import org.jalmeza.android.utils.BrLog;
import org.jalmeza.android.utils.BrUtils;

/**
 * Base for Brilliant API calls: adds cookies, CSRF and identity headers, and an HMAC signature; D
 * is the type of the "data" field in the response.
 */
public abstract class BrApiRequest<D> extends ApiRequest {

    /** debug logtag **/
    private static final String LOGTAG = "BrApiRequest";

    /** headers **/
    private static final String HEADER_USER_AGENT = "User-Agent";
    private static final String HEADER_REFERER = "Referer";
    private static final String HEADER_ACCEPT = "Accept";
    private static final String HEADER_COOKIE = "Cookie";
    private static final String HEADER_CSRF_TOKEN = "X-CSRFToken";
    public static final String HEADER_APP_VERSION = "X-b-app-version";
    public static final String HEADER_USER_ID = "X-b-user-identity";
    public static final String HEADER_INSTALL_ID = "X-b-client-install-identity";
    public static final String HEADER_SIGNATURE = "X-b-a";

    /** cookies **/
    private static final String COOKIE_CSRF_TOKEN = "csrftoken";

    private static final Pattern DELIM_COOKIES = Pattern.compile(";");
    private static final Pattern DELIM_KEY_VALUE = Pattern.compile("=");

    private RedirectHandler redirectHandler;

    /**
     * @param url the request Uri
     * @param apiData Data to send in the POST body
     */
    protected BrApiRequest(@Nullable final RedirectHandler redirectHandler,
                           final String url,
                           final ApiDatum... apiData) {
        // Default retry budget is LONG, up to an 8000 ms wait.
        this(redirectHandler, url, MaxDelay.LONG, apiData);
    }

    protected BrApiRequest(@Nullable final RedirectHandler redirectHandler,
                           final String url,
                           final int maxDelay,
                           final ApiDatum... apiData) {
        super(url, maxDelay, jsonEncode(apiData));
        this.redirectHandler = redirectHandler;
    }

    BrApiRequest(final String url, final String data) {
        super(url, MaxDelay.LONG, data);
    }

    /**
     * Convert the request body to a json string
     */
    private static String jsonEncode(final ApiDatum... data) {
        // No data, or an empty array, gives a null body, which makes the request a GET.
        if (data == null || data.length == 0) { return null; }
        final Gson gson = BrUtils.getGson();
        final JsonObject json = new JsonObject();
        for (ApiDatum datum : data) {
            if (datum != null) {
                // Null entries are skipped. A repeated key replaces the earlier value.
                json.add(datum.key, gson.toJsonTree(datum.value));
            }
        }
        return json.toString();
    }

    /**
     * @return Registered redirect handler
     */
    @Nullable
    protected RedirectHandler getRedirectHandler() { return redirectHandler; }

    /**
     * Set client to follow redirects if appropriate
     * @param clientRequest Client which will make the HTTP request
     * @return client to follow redirects if appropriate
     */
    @NonNull
    @Override
    OkHttpClient setFollowRedirects(@NonNull final OkHttpClient clientRequest) {
        // With a redirect handler, redirects are not followed, so a 3xx reaches getJsonResponse
        // and is passed to the handler.
        return super.setFollowRedirects(clientRequest).newBuilder()
                    .followRedirects(redirectHandler == null)
                    .build();
    }

    /**
     * Set headers on an HTTP request
     * @param requestBuilder Request.Builder to configure
     */
    @Override
    final void setHeaders(@NonNull final HttpUrl url,
                          @NonNull final Request.Builder requestBuilder) {
        String cookies =
                CookieManager.getInstance().getCookie(
                        BrUtils.domain(url.scheme(), url.host())
                );
        if (cookies != null) {
            requestBuilder.header(HEADER_COOKIE, cookies);
            // The CSRF header echoes the csrftoken cookie that was just sent.
            String csrfToken = getCookie(cookies, COOKIE_CSRF_TOKEN);
            if (csrfToken != null) {
                requestBuilder.header(HEADER_CSRF_TOKEN, csrfToken);
            }
        }
        requestBuilder.header(HEADER_USER_AGENT, "brilliant-android-4.2.0");
        requestBuilder.header(HEADER_REFERER, BrUrlBuilder.getBaseUriBuilder().toString());
        requestBuilder.addHeader(HEADER_ACCEPT, MEDIA_TYPE);
        // add analytics ids
        requestBuilder.header(HEADER_USER_ID, BrAnalytics.getUserIdentity());
        requestBuilder.header(HEADER_INSTALL_ID, BrAnalytics.getInstallIdentity());
        requestBuilder.header(HEADER_APP_VERSION, "android-4.2.0");
        // add hmac signature
        String nonce = BrCrypto.randomAlphanumeric(32);
        String path;
        try {
            URI uri = new URI(
                    null, null, url.encodedPath(), url.query(), url.fragment()
            );
            // Signs the encoded path, query and fragment only, with no scheme or host. If the URI
            // fails to build, the empty path is signed.
            path = uri.toASCIIString();
        } catch (URISyntaxException e) {
            path = "";
        }
        // The signed body must be exactly the string that is sent, so data must not change after
        // construction.
        requestBuilder.header(
                HEADER_SIGNATURE,
                BrCrypto.hmac(nonce + path + (data == null ? "" : data)) + nonce
        );
        // log... it's a debug method
        BrLog.d(LOGTAG, "path: " + path);
        BrLog.d(LOGTAG, "data: " + (data == null ? "" : data));
    }

    /**
     * Wrap a call to getResponse from an overriding class
     * @return BrApiResponse parsed from response JSON data
     */
    @NonNull
    @WorkerThread
    protected BrApiResponse<D> getJsonResponse(@NonNull final Type typeOfT) {
        // parse the JSON response
        BrApiResponse<D> typedResponse;
        try {
            final String response = getResponseString();
            // The raw body is cached before parsing, so a body that fails to parse is cached too.
            cache(response);
            BrLog.d(LOGTAG, "getJsonResponse: " + response);
            typedResponse =
                    BrUtils.getGson().fromJson(response, typeOfT);
            if (typedResponse == null) {
                typedResponse = new BrApiResponse<>();
            }
            // set status based on response body
            typedResponse.setStatus(status);
        } catch (JsonParseException e) {
            // An unparseable body gives an empty response with null data, so isSuccessful is false.
            typedResponse = new BrApiResponse<>();
            typedResponse.setStatus(status);
            BrLog.d(LOGTAG, "parse error: " + e);
        } catch (ApiException e) {
            // mark status failed so that isSuccessful will fail
            final Status status = e.getStatus();
            // Redirects reach here only when redirects are not followed, which is when a handler
            // is set.
            if (status == Status.HTTP_REDIRECT && redirectHandler != null) {
                redirectHandler.redirect(e.getLocation());
            }
            // Failure gives an empty response with null data, so isSuccessful is false.
            typedResponse = new BrApiResponse<>();
            typedResponse.setStatus(status);
            BrLog.d(LOGTAG, "error: " + e + ", message: " + e.getMessage() + ", " +
                    "status: " + e.getStatus() + ", location: " + e.getLocation());
        }
        return typedResponse;
    }

    /**
     * Optionally override to cache content
     * @param jsonResponse Response to cache, optionally
     */
    protected void cache(final String jsonResponse) { }

    /**
     * Extract the value of the specified 'key' from the 'cookieString'
     * @param cookieString a response from CookieManager.getCookie(String)
     * @param key 'key' for the desired value
     * @return if found, the value associated with 'key'; otherwise null
     */
    @SuppressWarnings("WeakerAccess")
    @Nullable
    public static String getCookie(final String cookieString, final String key) {
        // Cookies in the string are separated by semicolons.
        final String[] cookies = DELIM_COOKIES.split(cookieString);
        for (String cookie : cookies) {
            cookie = cookie.trim();
            // Matches the whole name only. A cookie with no '=' is skipped.
            final String[] keyValue = DELIM_KEY_VALUE.split(cookie, 2);
            if (keyValue.length == 2 && keyValue[0].equals(key)) {
                // Everything after the first '=' is kept; for "a=b=c" the value is "b=c".
                return keyValue[1];
            }
        }
        return null;
    }
}
