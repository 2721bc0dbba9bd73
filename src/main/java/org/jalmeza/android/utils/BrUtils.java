/*
 * Gathers static helpers for mail intents, a Gson set up with the app's Content and Solvable
 * deserializers, a Play services check, building host strings, and ISO 8601 timestamps. Each date
 * formatter exists only on one side of the API 26 check, so it may be used only behind that same
 * check.
 */
package org.jalmeza.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.practice.Content;
import org.jalmeza.android.solvable.Solvable;

public final class BrUtils {

    public static void mailto(@NonNull Context context,
                              String title,
                              @NonNull String recipient,
                              String subject,
                              String body) {
        // Each part is percent-encoded separately so that ?, & and spaces in the subject or body
        // cannot break the query.
        String uri = "mailto:" + Uri.encode(recipient)
                + "?subject=" + Uri.encode(subject)
                + "&body=" + Uri.encode(body);
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
        // The chooser lets the user pick a mail app and shows the given title.
        context.startActivity(Intent.createChooser(i, title));
    }

    public static Gson getGson() {
        // A new Gson is built on each call, with the custom deserializers registered for Content
        // and Solvable.
        return new GsonBuilder()
                .registerTypeAdapter(Content.class,
                        new Content.Deserializer())
                .registerTypeAdapter(Solvable.class,
                        new Solvable.Deserializer())
                .create();
    }

    public static boolean hasGooglePlayServices(@NonNull Context context) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int result = api.isGooglePlayServicesAvailable(context);
        switch (result) {
            // Only SUCCESS returns true.
            case ConnectionResult.SUCCESS: return true;

            // These two states return false without reporting.
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_INVALID:
                return false;

            default:
                // Any other state is reported with its error text, then returns false.
                BrAnalytics.trackException(
                        new IllegalStateException(
                                api.getErrorString(result)));
                return false;
        }
    }

    @NonNull
    public static String domain(@NonNull String scheme,
                                @NonNull String host) {
        // Joins the two parts with "://". The US locale keeps the formatting free of the device's
        // locale.
        return String.format(Locale.US, "%s://%s", scheme, host);
    }

    @NonNull
    public static String domain() {
        return domain("https", "service.example");
    }

    private final static String FORMAT_PATTERN =
            "yyyy-MM-dd'T'HH:mm:ssZ";

    @Deprecated
    private static DateFormat DEPRECATED_ISO_8601_FORMAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? null
            : new SimpleDateFormat(FORMAT_PATTERN, Locale.US);

    /**
     * DateTimeFormatter is immutable, so a single shared instance can be used from any thread.
     */
    private static DateTimeFormatter ISO_8601_FORMAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? DateTimeFormatter.ofPattern(FORMAT_PATTERN, Locale.US)
            : null;

    @NonNull
    public static String iso8601Date() {
        // Both branches format the current moment with the same pattern. The device's default time
        // zone sets the offset.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? ISO_8601_FORMAT.format(ZonedDateTime.now())
                : deprecated_iso8601Date();
    }

    @Deprecated
    @NonNull
    private static synchronized String deprecated_iso8601Date() {
        return DEPRECATED_ISO_8601_FORMAT.format(new Date());
    }

    public static Spanned fromHtml(@NonNull String html) {
        // Compact mode is used on API 24 and later. Earlier versions take the single-argument
        // form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html,
                Html.FROM_HTML_MODE_COMPACT)
                : Html.fromHtml(html);
    }
}
