/*
 * Checked exception carrying a message only; callers catch it by type.
 */
package org.jalmeza.android.api;

public final class PremiumOnlyException extends Exception {
    public PremiumOnlyException(String message) {
        super(message);
    }
}
