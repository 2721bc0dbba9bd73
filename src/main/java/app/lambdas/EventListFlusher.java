/*
 * A Function0 whose kind picks what invoke does with the captured instance. Kind 0 drains an
 * EventBatch's pending events into one list, kind 1 passes a String to p_2.f, and other kinds
 * delegate to f_2.b.
 */
package app.lambdas;

import callbacks2.EmptyLists;
import callbacks2.ListFlattener;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

public final class EventListFlusher implements Function0 {

    public final int kind;

    public final Object instance;

    public EventListFlusher(Object obj, int i) {
        this.kind = i;
        this.instance = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    EventBatch batch = (EventBatch) this.instance;
                    List pendingEvents = batch.pendingEvents;
                    ArrayList list = new ArrayList<>();
                    int size = pendingEvents.size();
                    for (int i = 0; i < size; i++) {
                        ListFlattener.addAll((List) ((Function0) pendingEvents.get(i)).invoke(), list);
                    }
                    // The pending list is cleared only after every producer has run, so a later
                    // invoke returns an empty list and a throwing producer leaves the events
                    // pending.
                    batch.pendingEvents = EmptyLists.EMPTY;
                    return list;
                }
            case 1:
                return com.braze.storage.p_2.f((String) this.instance);
            default:
                return com.braze.triggers.managers.f_2.b((com.braze.triggers.events.b_2) this.instance);
        }
    }
}
