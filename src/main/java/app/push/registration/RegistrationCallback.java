/*
 * Two boolean callbacks: one receives an exception, and the other receives a changed d9 entry.
 */
package app.push.registration;

import d9.a_2;

public interface RegistrationCallback {
    boolean onFailure(Exception exception);

    boolean onStatusChanged(a_2 entry);
}
