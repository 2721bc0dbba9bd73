/*
 * Opens the URL of a loaded export item in the browser, reading the current loading state only
 * when invoked.
 */
package app.export;

import app.ui.extensions.ContextExtensionsKt;

import android.content.Context;
import android.net.Uri;

import app.runtime.MutableState;

import loading.LoadingState;
import loading.LoadingState.Loaded;

import app.export.ProducerScope.Item;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class UriOpenAction implements Function0 {

    public final Context context;

    public final MutableState stateHolder;

    public UriOpenAction(Context context, MutableState stateHolder) {
        this.stateHolder = stateHolder;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Item data;
        LoadingState state = (LoadingState) stateHolder.getValue();
        // Any state other than Loaded, and also a Loaded whose value is null, makes the action do
        // nothing.
        Loaded req = state instanceof Loaded ? (Loaded) state : null;
        if (req != null && (data = (Item) req.value) != null) {
            Item.Detail detail = data.detail;
            String url = detail != null ? detail.url : null;
            if (url != null) {
                // Uri.parse does not validate its input, so a malformed but non-null url is still
                // handed to openInBrowser.
                Uri uri = Uri.parse(url);
                ContextExtensionsKt.openInBrowser(context, uri);
            }
        }
        return Unit.a;
    }
}
