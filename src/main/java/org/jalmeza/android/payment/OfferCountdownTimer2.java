/*
 * Runs the same once-per-second offer countdown as the footer-driven timer, but leaves the display
 * to a weakly held CountdownTimerListener. That listener receives each tick with the remaining
 * milliseconds, and then the finish.
 */
package org.jalmeza.android.payment;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

final class OfferCountdownTimer2 extends CountDownTimer {

    private static final long COUNTDOWN_INTERVAL = 1000;

    private final WeakReference<CountdownTimerListener> listenerRef;
    @NonNull private final Product product;

    OfferCountdownTimer2(@NonNull Product product, CountdownTimerListener listener) {
        super(product.getOfferExpiry(), COUNTDOWN_INTERVAL);
        listenerRef = new WeakReference<>(listener);
        this.product = product;
    }

    @Override public void onTick(long millisUntilFinished) {
        CountdownTimerListener listener = listenerRef.get();
        // Ticks with under a second left are dropped, so listeners see whole-second steps followed
        // by onFinish.
        if (listener != null && millisUntilFinished >= COUNTDOWN_INTERVAL) {
            listener.onTick(product, millisUntilFinished);
        }
    }

    @Override public void onFinish() {
        CountdownTimerListener listener = listenerRef.get();
        if (listener != null) {
            listener.onFinish(product);
        }
    }

    /**
     * Implemented by whatever shows the countdown; both methods receive the product the timer was
     * built for.
     */
    interface CountdownTimerListener {
        void onTick(@NonNull Product product, long millisUntilFinished);
        void onFinish(@NonNull Product product);
    }

}
