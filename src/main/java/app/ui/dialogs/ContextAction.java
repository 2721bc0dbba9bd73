/*
 * Calls openPlayStoreListing with the captured context and key on each invoke, then returns Unit.
 */
package app.ui.dialogs;

import app.ui.extensions.ContextExtensionsKt;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ContextAction implements Function0 {

    public final Context context;

    public final String key;

    public ContextAction(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        // No check is made on key, so whatever was captured, null included, is passed straight
        // through.
        ContextExtensionsKt.openPlayStoreListing(context, key);
        return Unit.INSTANCE;
    }
}
