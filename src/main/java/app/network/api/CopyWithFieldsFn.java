package app.network.api;

import app.functions.Function1;
import app.graphql.queries.UpdateNameMutation;
import app.startup.User2;

/**
 * Returns a copy of the given User2 carrying the mutation's first and last name.
 */
public final class CopyWithFieldsFn implements Function1 {
    
    public final UpdateNameMutation.Names state;
    
    public CopyWithFieldsFn(UpdateNameMutation.Names names) {
        state = names;
    }
    
    @Override
    public final Object invoke(Object obj) {
        User2 user = (User2) obj;
        UpdateNameMutation.Names names = state;
        return User2.copy(
            user, names.firstName, names.lastName, null, 16371);
    }
}
