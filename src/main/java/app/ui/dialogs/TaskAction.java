/*
 * Performs one of two deferred tasks chosen by kind. Kind 0 launches an UpdateChromeEffect for a
 * DataStore in a coroutine scope, and any other kind returns the result of g_2.a on the first
 * value and a JSONArray.
 */
package app.ui.dialogs;

import app.install.CoroutineLauncher;

import app.filewatch.DataStore;

import com.braze.models.g_2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.json.JSONArray;

import app.coroutines.CoroutineScope;

public final class TaskAction implements Function0 {

    public final Object first;

    public final int kind;

    public final Object payload;

    public TaskAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) first;
                DataStore context = (DataStore) payload;
                // Here first must be a CoroutineScope and payload a DataStore, or the casts throw
                // ClassCastException.
                CoroutineLauncher.launch(scope, null, null, new UpdateChromeEffect(context, null), 3);
                return Unit.a;
            }
            default: {
                return g_2.a(first, (JSONArray) payload);
            }
        }
    }
}
