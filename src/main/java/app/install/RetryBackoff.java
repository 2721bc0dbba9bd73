/*
 * Computes the earliest time the next retry may run, doubling a flag-defined base delay once per
 * attempt beyond the first, up to a flag-defined cap.
 */
package app.install;

import com.google.android.gms.common.internal.Preconditions;

import time.SystemTimeSource;

public final class RetryBackoff {

    public final ClockHost appComponents;
    public int attemptCount;
    public long nextAllowedTime;

    public RetryBackoff(ClockHost appComponents) {
        this.appComponents = appComponents;
        this.attemptCount = 1;
        // With attemptCount at 1 the loop does not run, so the first deadline is now plus the base
        // delay, capped at the maximum.
        this.nextAllowedTime = computeNextAllowedTime();
    }

    public final long computeNextAllowedTime() {
        Preconditions.checkNotNull(appComponents);
        long baseDelay = (Long) MeasurementFlags.retryBaseDelay.get(null);
        long maxDelay = (Long) MeasurementFlags.retryMaxDelay.get(null);
        // Doubles the delay for every attempt until it reaches the maximum.
        for (int i = 1; i < attemptCount; i++) {
            baseDelay = baseDelay + baseDelay;
            if (baseDelay >= maxDelay) {
                break;
            }
        }
        ((SystemTimeSource) appComponents.getClock()).getClass();
        long now = System.currentTimeMillis();
        // Example: base 1000, max 5000, attemptCount 4 doubles to 2000, 4000, then 8000 and
        // breaks; min gives now + 5000.
        return now + Math.min(baseDelay, maxDelay);
    }
}
