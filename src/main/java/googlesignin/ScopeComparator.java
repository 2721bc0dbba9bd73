package googlesignin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * Compares two scopes.
 */
public final class ScopeComparator implements Comparator {

    /**
     * Orders scopes by their scope URI using natural String order. A null scope or a null URI
     * throws.
     */
    @Override
    public final int compare(Object first,  Object second) {

        return ((Scope)first).getScopeUri().compareTo(((Scope)second).getScopeUri());
    }
}
