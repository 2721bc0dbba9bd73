package app.state;

import app.startup.User2;
import kotlin.jvm.functions.Function1;

/**
 * Maps a User2 to its identity field.
 */
public final class ValueExtractor implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // The cast fails at runtime if the input is not a User2.
        User2 user = (User2) obj;
        return user.identity;
    }
}
