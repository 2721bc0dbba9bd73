/*
 * Counts down a product's offer once per second and refreshes a paywall footer on each tick. When
 * time runs out, it refreshes the offer once more and passes the product back to the footer's
 * product list. The footer and listener are held weakly, so the timer neither keeps the screen
 * alive nor updates it after it has been collected.
 */
package org.jalmeza.android.payment;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

final class OfferCountdownTimer extends CountDownTimer {

    private static final long COUNTDOWN_INTERVAL = 1000;

    private final WeakReference<PaywallFooter> footerRef;
    private final WeakReference<PaymentHelper.PurchaseListener> listenerRef;
    @NonNull private final Product product;

    OfferCountdownTimer(@NonNull Product product, PaywallFooter footer,
                        PaymentHelper.PurchaseListener listener) {
        // getOfferExpiry is used as the remaining time in milliseconds, and ticks fire every 1000
        // ms.
        super(product.getOfferExpiry(), COUNTDOWN_INTERVAL);

        footerRef = new WeakReference<>(footer);
        listenerRef = new WeakReference<>(listener);
        this.product = product;
    }

    @Override public void onTick(long millisUntilFinished) {
        PaywallFooter footer = footerRef.get();
        // Skips the last partial tick: with 999 ms left nothing is drawn, which leaves the final
        // update to onFinish.
        if (footer != null && millisUntilFinished >= COUNTDOWN_INTERVAL) {
            footer.updateOffer(product);
        }
    }

    @Override public void onFinish() {
        PaywallFooter footer = footerRef.get();
        PaymentHelper.PurchaseListener listener = listenerRef.get();
        if (footer != null) {
            footer.updateOffer(product);
            // updateProducts needs the listener, so if it has been collected only the offer
            // display is refreshed.
            if (listener != null) {
                footer.updateProducts(listener, product);
            }
        }
    }

}
