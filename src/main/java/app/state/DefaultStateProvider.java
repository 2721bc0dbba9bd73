/*
 * Returns a new ConstraintScope on every invoke, with Bounds from -5 to 5 and Offsets starting at
 * -0.2 and -0.26. Nothing is cached between calls.
 */
package app.state;

import kotlin.jvm.functions.Function0;

public final class DefaultStateProvider implements Function0 {
    @Override
    public final Object invoke() {
        return new ConstraintScope(
                -0.08f,
                0.9f,
                0.9f,
                new ConstraintScope.Bounds(-5.0f, 5.0f, 10),
                new ConstraintScope.Offsets(-0.2f, -0.26f, 0.25f, 0.01f, 298),
                null, null, 25053);
    }
}
