/*
 * The dialog's click callback for one server row. It first passes the captured server to onSelect
 * and then sets the shared dialog state to false. The selection is therefore delivered before the
 * dialog state changes.
 */
package app.server;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jalmeza.android.network.ApiConfig;

public final class ServerDialogDismiss implements Function0 {

    public final Function1 onSelect;
    public final ApiConfig server;

    public final MutableState dialogState;

    public ServerDialogDismiss(Function1 onSelect, ApiConfig server, MutableState dialogState) {
        this.onSelect = onSelect;
        this.server = server;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.server);
        this.dialogState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
