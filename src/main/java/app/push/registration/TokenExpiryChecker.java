/*
 * Decides whether an a_2 entry needs refreshing by comparing the sum of its g and f fields, in
 * seconds, with the current time plus a one-hour window.
 */
package app.push.registration;

import app.ui.extensions.ThemeResolver;

import android.text.TextUtils;

import d9.a_2;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenExpiryChecker {
    public static final long EXPIRY_WINDOW_SECONDS = TimeUnit.HOURS.toSeconds(1L);
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static TokenExpiryChecker instance;
    public final ThemeResolver store;

    public TokenExpiryChecker(ThemeResolver store) {
        this.store = store;
    }

    // True when there is no token or it expires within the window.
    public final boolean needsRefresh(a_2 entry) {
        if (TextUtils.isEmpty(entry.d)) {
            return true;
        }
        long expiresAt = entry.g + entry.f;
        TimeUnit SECONDS = TimeUnit.MILLISECONDS;
        store.getClass();
        // Example: g = 1000 and f = 3000 give 4000. At 1000 seconds since the epoch the limit is
        // 4600, and 4000 < 4600, so the result is true.
        return expiresAt < SECONDS.toSeconds(System.currentTimeMillis()) + EXPIRY_WINDOW_SECONDS;
    }
}
