package org.jalmeza.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * const, static utility methods
 */
public final class Util {
    /**
     * HMAC algorithm name
     */
    private static final String HMAC_SHA256 = "HmacSHA256";

    /**
     * Default user agent
     *
     * @return user agent string
     */
    public static String getUserAgent() {
        // Delegates with no base, so the result is only the app token with no leading space.
        return getUserAgent(null);
    }

    /**
     * User agent string
     *
     * @param baseUserAgent base user agent to prepend user agent onto
     *
     * @return user agent string
     */
    public static String getUserAgent(String baseUserAgent) {
        // A null or empty base adds nothing; otherwise the base and one space come before the app
        // token, giving "Base learnapp-android-3.1.3".
        return new StringBuilder()
            .append(baseUserAgent != null && !baseUserAgent.isEmpty() ? baseUserAgent + " " : "")
            .append("learnapp-android-3.1.3")
            .toString();
    }

    public static Intent getMailtoIntent(String recipient, String subject, String body) {
        // Each part is percent-encoded on its own, so an "&" or "?" in the subject or body can't
        // split the query and add a field.
        Uri uri = Uri.parse(new StringBuilder()
            .append("mailto:")
            .append(Uri.encode(recipient))
            .append("?subject=")
            .append(Uri.encode(subject))
            .append("&body=")
            .append(Uri.encode(body))
            .toString());

        // ACTION_SENDTO with a mailto Uri limits the chooser to email apps.
        return new Intent(Intent.ACTION_SENDTO, uri);
    }

    public static void hideKeyboard(@NonNull Activity activity) {
        // Any failure, such as no content view or no input service, is logged at debug level and
        // otherwise ignored.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.findViewById(android.R.id.content).getWindowToken(), 0);
        } catch (Exception e) {
            Log.d("Util", "hideKeyboard: " + e.getMessage());
        }
    }

    public static Intent getPlayStoreIntent(Context context, boolean preferNative) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(
            new StringBuilder()
                .append(preferNative ? "market://details?id=" : "http://play.google.com/store/apps/details?id=")
                .append(context.getPackageName())
                .toString()
        ));
    }

    /**
     * Make a local Uri absolute to the web site
     *
     * @param path the path to the resource on the web site
     *
     * @return a fully formed absolute https uri
     */
    public static Uri makeAbsoluteUri(Uri path) {
        // Keeps the path, query and fragment of the given Uri and replaces only the scheme and the
        // authority.
        return path.buildUpon()
            .scheme("https")
            .encodedAuthority("learnapp.example")
            .build();
    }

    /**
     * Return a String from the context's resources, formatted with the given objects
     *
     * @param context to get resources from
     * @param resId   resource id to format
     * @param args    list of objects to substitute in resId
     *
     * @return formatted string
     */
    public static String format(Context context, int resId, Object... args) {
        return format(context.getString(resId), args);
    }

    /**
     * Return a String from the resources, formatted with the given objects
     *
     * @param resources interface for retrieving potentially localized strings,
     *                  materials for the device that are used by your app
     * @param resId     resource id to format
     * @param args      list of objects to substitute in resId
     *
     * @return formatted string
     *
     * @see Resources
     */
    public static String format(Resources resources, int resId, Object... args) {
        return format(resources.getString(resId), args);
    }

    /**
     * Return a String formatted with the given objects, notably numbers
     *
     * @param format string resource to format
     * @param args   list of objects to substitute in format
     *
     * @return formatted string
     */
    public static String format(String format, Object... args) {
        // Locale.US keeps numbers in a fixed form, such as "1.5" and never "1,5", whatever the
        // device locale.
        return String.format(Locale.US, format, args);
    }

    /**
     * Return a SHA1 hash of a String object
     *
     * @param data the String to be hashed
     *
     * @return a String representing the SHA1 hash response
     */
    public static String sha1sum(String data) {
        // Hex.encodeHex gives lowercase hex, so the result is always 40 characters.
        return new String(Hex.encodeHex(DigestUtils.sha1(data)));
    }

    /**
     * Return a HMAC hash of a String object
     *
     * @param data the String to be hashed
     *
     * @return a String representing the HMAC hash response, or null on failure
     */
    public static String hmac(final String data) {
        // The key is a fixed string in the code, so every install signs with the same key.
        final String APIKey = "YOUR_API_HMAC_KEY";
        String result;

        try {
            Mac mac = Mac.getInstance(HMAC_SHA256);
            // getBytes() uses the platform default charset for both key and data, so non-ASCII
            // input depends on it.
            SecretKeySpec key = new SecretKeySpec(APIKey.getBytes(), HMAC_SHA256);
            mac.init(key);
            // A SHA-256 MAC is 32 bytes, giving 64 lowercase hex characters.
            result = new String(Hex.encodeHex(mac.doFinal(data.getBytes())));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            // Callers must handle null when the algorithm or key is rejected.
            result = null;
        }

        return result;
    }

    /**
     * Check is the device running a rooted version
     *
     * @return bool True if device is rooted, false otherwise
     */
    public static boolean isRooted() {
        // Each check returns true at the first match, so the cheap checks run before the process
        // is started.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }

        String[] paths = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
            "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"
        };

        for (String path : paths) {
            if ((new File(path)).exists()) {
                return true;
            }
        }

        Process process = null;

        try {
            // Any output line from which counts as a hit; a missing binary or exec failure ends up
            // as false.
            process = Runtime.getRuntime().exec(new String[] { "/system/xbin/which", "su" });
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            // The process is destroyed on every return path, including a successful read.
            if (process != null) {
                process.destroy();
            }
        }
    }

    @ColorInt
    public static int getColor(Context context, @ColorRes int id) {
        return getColor(context.getResources(), id);
    }

    @ColorInt
    public static int getColor(Resources resources, @ColorRes int id) {
        // On API 23 and above the theme-aware overload is used with no theme; older APIs only have
        // the deprecated form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return resources.getColor(id, null);
        } else {
            //noinspection deprecation
            return resources.getColor(id);
        }
    }
}
