/*
 * Maps a User.Stats to a copy whose lifetime XP is replaced by value. Lessons completed, streak
 * and user category are kept, and a null value keeps the existing XP.
 */
package app.network.api;

import kotlin.jvm.functions.Function1;
import app.startup.User;

public final class CopyWithValueFn implements Function1 {
    
    public final Integer value;
    
    public CopyWithValueFn(Integer num) {
        value = num;
    }
    
    @Override
    public final Object invoke(Object obj) {
        User.Stats stats = (User.Stats) obj;
        return stats.copy(
            stats.getLessonsCompleted(), value != null ? value.intValue() : stats.getLifetimeXp(),
            stats.getStreak(), stats.getUserCategory());
    }
}
