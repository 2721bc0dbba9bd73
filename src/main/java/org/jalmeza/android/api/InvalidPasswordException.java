/*
 * Checked exception holding a message and no cause; matched by type.
 */
package org.jalmeza.android.api;

public final class InvalidPasswordException extends Exception {
    public InvalidPasswordException(String message) {
        super(message);
    }
}
