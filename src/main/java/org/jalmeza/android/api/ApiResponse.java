package org.jalmeza.android.api;

/**
 * Objects parsed from JSON responses should extend this class.
 * <p> May be instantiated directly to wrap a response status.
 */
public abstract class ApiResponse {

    /** default status is OK **/
    public Status status = Status.HTTP_SUCCESSFUL;

    /**
     * Set response status
     * @param status status code for response
     * @return this, for chainability
     */
    public ApiResponse setStatus(final Status status) {
        this.status = status;
        return this;
    }

    /**
     * @return whether this response is 'successful'
     */
    public boolean isSuccessful() {
        // HTTP_OK and HTTP_SUCCESSFUL both count as success; every other status does not.
        switch (status) {
            case HTTP_OK:
            case HTTP_SUCCESSFUL: return true;
            default: return false;
        }
    }
}
