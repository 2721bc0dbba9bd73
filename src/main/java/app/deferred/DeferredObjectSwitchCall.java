/*
 * Defers one of six reads or calls on the stored argument, whose type is set by index: a String, a
 * ProducerScope whose held value is returned, a d_2, a ButtonStateKey, a b_2, or a JSONObject for
 * any other index. Cases 1 and 3 read at invoke time, so they reflect the value current at that
 * moment.
 */
package app.deferred;

import app.store.UserStore;

import com.braze.managers.d_2;
import com.braze.managers.h_2;
import com.braze.storage.b_2;
import com.braze.support.i_2;
import com.braze.ui.UserJavascriptInterfaceBase;

import state.ButtonStateKey;

import functions.ClickAction;

import org.json.JSONObject;

import app.export.ProducerScope;

public final class DeferredObjectSwitchCall implements ClickAction {
    public final Object arg;
    public final int index;

    public DeferredObjectSwitchCall(Object obj, int i) {
        this.index = i;
        this.arg = obj;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return UserJavascriptInterfaceBase.t((String) this.arg);
            case 1:
                return ((ProducerScope) this.arg).holder.value;
            case 2:
                return h_2.a((d_2) this.arg);
            case 3:
                UserStore.CompletedExercise exercise = (UserStore.CompletedExercise) ((ButtonStateKey) this.arg).getValue();
                // When the key holds no completed exercise, case 3 returns null rather than
                // throwing.
                if (exercise != null) {
                    return exercise.key;
                }
                return null;
            case 4:
                return b_2.b((b_2) this.arg);
            default:
                return i_2.b((JSONObject) this.arg);
        }
    }
}
