package org.jalmeza.android.api;

/**
 * Raised when a course cannot be used offline; the cause may be null.
 */
public final class OfflineCourseException extends Exception {
    public OfflineCourseException(String message, Throwable cause) {
        super(message, cause);
    }

    // Default-argument form: bit 2 of the mask drops the cause
    public OfflineCourseException(String message, Throwable cause, int defaultMask) {
        this(message, (defaultMask & 2) != 0 ? null : cause);
    }
}
