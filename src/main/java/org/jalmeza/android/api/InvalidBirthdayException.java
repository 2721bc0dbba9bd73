/*
 * Checked exception carrying just a message, identified by its type alone.
 */
package org.jalmeza.android.api;

public final class InvalidBirthdayException extends Exception {
    public InvalidBirthdayException(String message) {
        super(message);
    }
}
