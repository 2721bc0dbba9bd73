package app.braze.dispatch;

import app.functions.ClickAction;

import com.braze.Braze;
import com.braze.communication.dust.h_2;
import com.braze.models.cards.Card;

public final class ObjectSdkCall implements ClickAction {
    public final int selector;

    public final Object target;

    public ObjectSdkCall(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // app.functions.ClickAction
    public final Object invoke() {
        // The target is cast per branch. It must be a String for selectors 0 and 1 and a Card
        // otherwise, or invoke throws ClassCastException.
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
