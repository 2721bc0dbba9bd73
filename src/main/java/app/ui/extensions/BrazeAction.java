/*
 * A no-argument action whose kind decides how first and second are used and what is returned.
 */
package app.ui.extensions;

import kotlin.jvm.functions.Function0;
import handlers.ArrayHandler;

import android.content.Intent;

import com.braze.Braze;

import kotlin.Unit;

public final class BrazeAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public BrazeAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kind 0 is not handled inside the switch. It falls out to the handler call below, which
        // passes second as an Object[] and returns Unit. Every other kind returns the call's
        // result directly.
        switch (this.kind) {
            default: {
                return Braze.u0((Intent)this.first, (Braze)this.second);
            }
            case 0: 
        }
        ((ArrayHandler)this.first).handle((Object[])this.second);
        return Unit.INSTANCE;
    }
}
