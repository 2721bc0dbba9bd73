package org.jalmeza.android.api;

/**
 * Codes from 200 upward are HTTP status codes, single digits are HTTP status classes, and negative
 * codes are client-side failures.
 */
public enum Status {
    UNKNOWN(0),

    BR_ERROR(-1),
    BR_TIMEOUT(-2),
    EMPTY_BODY(-3),
    BAD_URL(-4),

    HTTP_OK(200),
    HTTP_SUCCESSFUL(2),
    HTTP_REDIRECT(3),
    HTTP_BAD_REQUEST(400),
    HTTP_UNAUTHORIZED(401),
    HTTP_FORBIDDEN(403),
    HTTP_NOT_FOUND(404),
    HTTP_CLIENT_ERROR(4),
    HTTP_SERVER_ERROR(5)
    ;

    final public int code;

    Status(int code) {
        this.code = code;
    }

    public static Status get(int statusCode) {
        // Integer division groups codes by hundreds, e.g. 404 gives 4 and 503 gives 5; negative
        // internal codes give group 0, which is never matched as a group, so only exact codes apply.
        int codeGroup = statusCode / 100;
        // Exact codes are matched before group codes only by declaration order, so 200 gives
        // HTTP_OK while 201 (group 2) gives HTTP_SUCCESSFUL; placing a group entry above an exact
        // one would shadow it.
        for (Status status : values()) if (status.code == statusCode || (codeGroup != 0 && status.code == codeGroup)) return status;
        // Codes with no exact or group match, such as 1xx, end up here.
        return UNKNOWN;
    }
}
