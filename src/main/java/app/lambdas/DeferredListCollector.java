/*
 * A Function0 whose kind picks the action invoke performs on the captured instance. Kind 0 drains
 * an EventBatch's queued actions into one list. Kind 1 navigates to account settings. Kind 2
 * counts the items of a loaded list. Other kinds delegate to c_2.a.
 */
package app.lambdas;

import callbacks2.EmptyLists;
import callbacks2.ListFlattener;

import app.navigation.destinations.AccountSettingsScreenDestination;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import loading.LoadingState;

import app.navigation.Navigator;

public final class DeferredListCollector implements Function0 {

    public final int kind;

    public final Object instance;

    public DeferredListCollector(Object obj, int i) {
        this.kind = i;
        this.instance = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    EventBatch batch = (EventBatch) this.instance;
                    List queuedActions = batch.queuedActions;
                    // Each queued Function0 runs in queue order, and each returned List is passed
                    // with the result list to ListFlattener.addAll.
                    ArrayList list = new ArrayList<>();
                    int size = queuedActions.size();
                    for (int i = 0; i < size; i++) {
                        ListFlattener.addAll((List) ((Function0) queuedActions.get(i)).invoke(), list);
                    }
                    // The queue is replaced only after every action has run. A second invoke
                    // therefore sees EmptyLists.EMPTY, and an action that throws leaves the queue
                    // in place.
                    batch.queuedActions = EmptyLists.EMPTY;
                    return list;
                }
            case 1:
                ((Navigator) this.instance).navigate(AccountSettingsScreenDestination.INSTANCE, null);
                return Unit.INSTANCE;
            case 2:
                LoadingState value = (LoadingState) this.instance;
                int size = 0;
                // Only a Loaded state whose value is a non-null List gives a count; a Loaded of
                // three items returns 3, and any other state returns 0.
                LoadingState.Loaded loaded = value instanceof LoadingState.Loaded ? (LoadingState.Loaded) value : null;
                List list = loaded != null ? (List) loaded.value : null;
                if (list != null) {
                    size = list.size();
                }
                return size;
            default:
                return com.braze.triggers.actions.c_2.a((com.braze.triggers.actions.c_2) this.instance);
        }
    }
}
