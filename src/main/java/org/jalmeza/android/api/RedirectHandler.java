package org.jalmeza.android.api;

/**
 * Implemented outside this package, so the visibility warning does not apply.
 */
@SuppressWarnings("WeakerAccess")
public interface RedirectHandler {
    /** redirect any api redirect call to this destinationUrl */
    void redirect(String destinationUrl);
}
