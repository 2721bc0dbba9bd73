package com.syvinor.shake.internal;

public abstract class ObjectChecks {

    /**
     * Checks that the specified object reference is null.
     *
     * @param obj the object reference to check for nullability
     * @throws ClassCastException if {@code obj} is not null
     */
    public static void requireNull(Object obj) {
        // Any non-null reference raises ClassCastException, so callers must catch that type.
        if (obj != null) {
            throw new ClassCastException();
        }
    }
}
