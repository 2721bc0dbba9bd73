package app.braze.dispatch;

import app.functions.ClickAction;

import com.braze.Braze;
import com.braze.storage.p_2;

public final class StorageCall implements ClickAction {
    public final int selector;

    public final Object target;

    public StorageCall(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // app.functions.ClickAction
    public final Object invoke() {
        // Selector 0 needs a Braze target and any other value needs a String. A mismatched target
        // throws ClassCastException.
        switch (selector) {
            case 0:
                return Braze.h((Braze) target);
            default:
                return p_2.b((String) target);
        }
    }
}
