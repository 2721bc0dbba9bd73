/*
 * Completes a TaskCompletionSource<String> with the entry's b value once an entry reaches one of
 * three statuses. Failures never complete it.
 */
package app.push.registration;

import com.google.android.gms.tasks.TaskCompletionSource;

import d9.a_2;
import d9.c_2;

public final class RegistrationStatusListener implements RegistrationCallback {
    public final TaskCompletionSource<String> tokenSink;

    public RegistrationStatusListener(TaskCompletionSource<String> tokenSink) {
        this.tokenSink = tokenSink;
    }

    @Override
    public final boolean onFailure(Exception error) {
        return false;
    }

    @Override
    public final boolean onStatusChanged(a_2 entry) {
        c_2.a_2 status = entry.f();
        // Any settled status completes the task with the entry's id.
        if (status == c_2.a_2.UNREGISTERED || status == c_2.a_2.REGISTERED || status == c_2.a_2.REGISTER_ERROR) {
            // trySetResult does not throw when the task is already complete, so a repeated settled
            // status is harmless and still returns true.
            tokenSink.trySetResult(entry.b);
            return true;
        }
        return false;
    }
}
