/*
 * Defers one of two conversions until invoke is called; the constructor's kind picks which, and
 * value is the input.
 */
package app.callbacks2;

import functions.ClickAction;
import install.ArrayConversions;

import com.braze.push.BrazeNotificationUtils;

import java.io.Serializable;

public final class StringSupplier
implements ClickAction {
    public final int kind;
    public final Serializable value;

    public StringSupplier(int kind, Serializable value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // For kind 0, value must be an Object[]. For any other kind it must be a String, or the
        // cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ArrayConversions.convert((Object[])this.value);
            default:
                return BrazeNotificationUtils.t((String)this.value);
        }
    }
}
