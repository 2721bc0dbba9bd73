/*
 * Keeps the application context rather than the given one, and fails at once if either the given
 * context or its application context is null.
 */
package app.install;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

public final class ContextHolder {

    public final Context appContext;

    public ContextHolder(Context context) {
        Preconditions.checkNotNull(context);
        Context appContext = context.getApplicationContext();
        Preconditions.checkNotNull(appContext);
        this.appContext = appContext;
    }
}
