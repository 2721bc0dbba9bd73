/*
 * Checked exception that holds only a message; callers distinguish it by type.
 */
package org.jalmeza.android.api;

public final class IncorrectPasswordException extends Exception {
    public IncorrectPasswordException(String message) {
        super(message);
    }
}
