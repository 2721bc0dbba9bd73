/*
 * Defers one of five static calls on the stored argument, chosen by index: 0 through 3 cast it to
 * a String for UserJavascriptInterfaceBase.A, i_2.d, p_2.c and b_2.e, and any other index casts it
 * to a JSONArray for c_2.b. The cast runs at invoke, so a mismatched argument fails there.
 */
package app.deferred;

import com.braze.managers.i_2;
import com.braze.storage.p_2;
import com.braze.triggers.managers.b_2;
import com.braze.triggers.utils.c_2;
import com.braze.ui.UserJavascriptInterfaceBase;

import org.json.JSONArray;

import functions.ClickAction;

public final class DeferredObjectStringCall implements ClickAction {
    public final Object arg;
    public final int index;

    public DeferredObjectStringCall(Object obj, int i) {
        this.index = i;
        this.arg = obj;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return UserJavascriptInterfaceBase.A((String) this.arg);
            case 1:
                return i_2.d((String) this.arg);
            case 2:
                return p_2.c((String) this.arg);
            case 3:
                return b_2.e((String) this.arg);
            default:
                return c_2.b((JSONArray) this.arg);
        }
    }
}
