/*
 * Defers one of three calls until invoke, with the stored argument cast to the type the index
 * needs: 0 a String, 1 a g_2, any other index a JSONObject. The cast happens at invoke time, so a
 * mismatched argument fails only then, with ClassCastException.
 */
package app.deferred;

import com.braze.models.response.g_2;
import com.braze.support.j_2;
import com.braze.ui.UserJavascriptInterfaceBase;

import functions.ClickAction;

import org.json.JSONObject;

public final class DeferredJsonCall implements ClickAction {
    public final Object arg;
    public final int index;

    public DeferredJsonCall(Object obj, int i) {
        this.index = i;
        this.arg = obj;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return UserJavascriptInterfaceBase.e((String) this.arg);
            case 1:
                return g_2.b((g_2) this.arg);
            default:
                return j_2.a((JSONObject) this.arg);
        }
    }
}
