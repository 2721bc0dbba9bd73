package app.network.api;

import kotlin.jvm.functions.Function1;
import app.graphql.queries.UpdateNameMutation;
import app.startup.User;

/**
 * Returns a copy of the given User carrying the mutation's first and last name.
 */
public final class CopyWithFieldsFn implements Function1 {
    
    public final UpdateNameMutation.Names state;
    
    public CopyWithFieldsFn(UpdateNameMutation.Names names) {
        state = names;
    }
    
    @Override
    public final Object invoke(Object obj) {
        User user = (User) obj;
        UpdateNameMutation.Names names = state;
        return User.copy(
            user, names.firstName, names.lastName, null, 16371);
    }
}
