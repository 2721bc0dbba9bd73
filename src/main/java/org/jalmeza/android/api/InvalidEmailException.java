/*
 * Checked exception with a message only; its class is the signal.
 */
package org.jalmeza.android.api;

public final class InvalidEmailException extends Exception {
    public InvalidEmailException(String message) {
        super(message);
    }
}
