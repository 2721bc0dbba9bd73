/*
 * Function0 that passes its stored target to one static call chosen by the selector, and the
 * target must be a String for 0 and 1 and a Card for any other value.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;
import com.braze.communication.dust.h_2;
import com.braze.models.cards.Card;

public final class ObjectSdkCall implements Function0 {
    public final int selector;

    public final Object target;

    public ObjectSdkCall(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A mismatched target is caught by the cast only when invoke runs.
        switch (selector) {
            case 0:
                return Braze.m0((String) target);
            case 1:
                return h_2.b((String) target);
            default:
                return Card.i((Card) target);
        }
    }
}
