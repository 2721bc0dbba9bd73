package app.paywall;

/**
 * Maps an end time in milliseconds to the time left; a null end time gives zero.
 */
public final class RemainingTimeMapper
implements kotlin.jvm.functions.Function1 {
    // milliseconds left until the given time, never below zero
    @Override
    public final Object invoke(Object value) {
        Long deadline = (Long)value;
        long remaining = 0L;
        if (deadline != null) {
            // A past end time yields 0, not a negative value; for example, an end 5000 ms ago
            // gives 0.
            remaining = Math.max(0L, deadline.longValue() - System.currentTimeMillis());
        }
        return remaining;
    }
}
