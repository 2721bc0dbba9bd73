/*
 * Routes paywall links three ways by path. Gift or bulk subscription acceptance pages open in the
 * web view, the premium success page restarts the main screen, and every other path opens the
 * paywall screen.
 */
package org.jalmeza.android.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

import org.jalmeza.android.main.MainActivity;
import org.jalmeza.android.payment.PaywallActivity;
import org.jalmeza.android.web.WebActivity;

// Distinguishes gift/bulk subscription landing pages and the premium success page
// from other paywall links.
public final class PaywallResolver extends UrlResolver {
    /**
     * Anchored with ^ but used with find, so only a prefix must match:
     * /accept-gift-subscription/abc and /accept-bulk-subscription/x/y both match. A bare
     * /accept-gift-subscription/ does not, because .+? needs at least one more character.
     */
    static final String GIFT_BULK_SUBSCRIPTION = "^/accept-(bulk|gift)-subscription/.+?/?";
    public static final Pattern GIFT_BULK_SUBSCRIPTION_PATTERN = Pattern.compile(
        GIFT_BULK_SUBSCRIPTION
    );

    private static final Pattern SUCCESS_PATTERN = Pattern.compile("^/premium/success/?");

    PaywallResolver(@NonNull String regex) {
        super(regex, -20);
    }

    @Override
    @NonNull
    public Intent getResolvedIntent(@NonNull Context context, @NonNull Uri uri) {
        final String path = uri.getPath();
        if (GIFT_BULK_SUBSCRIPTION_PATTERN.matcher(path).find()) {
            return WebActivity.getIntent(context, uri);
        }
        // Also a prefix test, so /premium/success/extra restarts the main screen as well.
        if (SUCCESS_PATTERN.matcher(path).find()) {
            return MainActivity.getRestartIntent(context);
        }
        return PaywallActivity.getIntent(context);
    }
}
