package app.platform;

import app.functions.ClickAction;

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
        // kind 0 invokes target as a ClickAction, and any other kind passes it to
        // FirebaseMessaging.c. A mismatched target throws ClassCastException.
        switch (kind) {
            case 0: {
                ClickAction it = (ClickAction) target;
                it.invoke();
                return;
            }
            default:
                FirebaseMessaging.c((FirebaseMessaging) target);
                return;
        }
    }
}
