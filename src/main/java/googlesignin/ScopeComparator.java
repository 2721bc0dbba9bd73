package googlesignin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * Compares two scopes.
 */
public final class ScopeComparator implements Comparator {

    /**
     * Orders scopes by their b field using natural String order. A null scope or a null field
     * throws.
     */
    @Override
    public final int compare(Object obj,  Object obj1) {

        return ((Scope)obj).getScopeUri().compareTo(((Scope)obj1).getScopeUri());
    }
}
