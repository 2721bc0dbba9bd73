/*
 * Bundles three unrelated zero-argument actions selected by caseId, with first and second cast to
 * whatever that case needs. Case 0 forwards a MutableState's Boolean to a two-argument callback,
 * case 1 builds an event description, and every other id describes a storage cache entry.
 */
package app.endstate2;

import com.braze.enums.EventCategory;
import com.braze.models.CachedModel;
import com.braze.models.outgoing.event.EventDescriptions;
import com.braze.storage.StorageCache;
import e0.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MultiCaseAction implements Function0 {
    public final int caseId;
    public final Object first;
    public final Object second;

    public MultiCaseAction(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override // eb.Function0
    public final Object invoke() {
        // The id must match the types stored in first and second. A mismatch throws
        // ClassCastException only when invoked, not at construction.
        switch (this.caseId) {
            case 0:
                Function2 function2 = (Function2) this.first;
                Boolean value = (Boolean) ((MutableState) this.second).getValue();
                // The second argument is always FALSE here. The callback's return value is
                // discarded and Unit is returned.
                function2.invoke(value, Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                return EventDescriptions.fromEvent((String) this.first, (EventCategory) this.second);
            default:
                return StorageCache.describe((StorageCache) this.first, (CachedModel) this.second);
        }
    }
}
