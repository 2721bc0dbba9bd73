package app.ui.screen;

import android.content.Context;

import app.startup.User;
import app.ui.extensions.ContextExtensionsKt;

import e0.i0_2;
import e0.l1_2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ContextStartAction implements Function0 {
    public final Context context;
    public final l1_2 linkState;

    public ContextStartAction(Context context, i0_2 linkState) {
        this.context = context;
        this.linkState = linkState;
    }

    @Override
    public final Object invoke() {
        // The value is read when the action is invoked, not when it is created, so the latest user
        // is used.
        User user = (User) linkState.getValue();
        // With no user loaded, the support email is sent without an identity.
        ContextExtensionsKt.sendSupportEmail(context, user != null ? user.identity : null);
        return Unit.a;
    }
}
