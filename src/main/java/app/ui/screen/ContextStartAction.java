/*
 * Sends a support email from the stored Context, tagged with the identity of the current user.
 */
package app.ui.screen;

import android.content.Context;

import app.startup.User;
import app.ui.extensions.ContextExtensionsKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ContextStartAction implements Function0 {
    public final Context context;
    public final State userState;

    public ContextStartAction(Context context, State userState) {
        this.context = context;
        this.userState = userState;
    }

    @Override
    public final Object invoke() {
        // The user is read from state on each invoke rather than at construction, so a value set
        // later is used. A null user sends a null identity.
        User user = (User) userState.getValue();
        ContextExtensionsKt.sendSupportEmail(context, user != null ? user.getIdentity() : null);
        return Unit.INSTANCE;
    }
}
