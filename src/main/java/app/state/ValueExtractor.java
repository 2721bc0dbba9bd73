package app.state;

import app.startup.User;
import kotlin.jvm.functions.Function1;

/**
 * Maps a User to its identity field.
 */
public final class ValueExtractor implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // The cast fails at runtime if the input is not a User.
        User user = (User) obj;
        return user.getIdentity();
    }
}
