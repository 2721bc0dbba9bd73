package app.platform;

import kotlin.jvm.functions.Function0;

import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingTaskRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public MessagingTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind 0 invokes target as a Function0, and any other kind passes it to
        // FirebaseMessaging.c. A mismatched target throws ClassCastException.
        switch (kind) {
            case 0: {
                Function0 it = (Function0) target;
                it.invoke();
                return;
            }
            default:
                FirebaseMessaging.c((FirebaseMessaging) target);
                return;
        }
    }
}
