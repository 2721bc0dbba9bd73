/*
 * Dispatches one captured payload to one of three deferred calls. Kind 0 casts it to managers m_2
 * and calls m_2.c, kind 1 passes it as P_2 to the messaging service companion's g, and any other
 * kind passes it as a Map.Entry to storage t_2.a.
 */
package app.braze.tasks;

import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.storage.t_2;
import com.google.firebase.messaging.P_2;

import java.util.Map;

import actions.ClickAction;

public final class FirebaseMessageThunk implements ClickAction {
    public final int kind;
    public final Object payload;

    public FirebaseMessageThunk(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.m_2.c((com.braze.managers.m_2) this.payload);
            case 1:
                return BrazeFirebaseMessagingService.Companion.g((P_2) this.payload);
            default:
                return t_2.a((Map.Entry) this.payload);
        }
    }
}
