/*
 * Builds a new value on each invoke, picked by kind. Kind 0 gives a ConstraintScope with 0.9 in
 * its second and third positions and an Offsets whose third value is 0.25. Kinds 1 and 2 and any
 * other kind each return a different static or constructed value.
 */
package app.state;

import kotlin.jvm.functions.Function0;

public final class DefaultProvider implements Function0 {
    public final int kind;

    public DefaultProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ConstraintScope(0.0f, 0.9f, 0.9f, null,
                        new ConstraintScope.Offsets(0.0f, 0.0f, 0.25f, 0.0f, 319), null, null, 27133);
            case 1:
                return com.braze.managers.l0_2.a();
            case 2:
                return new Eb.Z_2<>(Eb.U0_2.a, Eb.V_2.a);
            default:
                return com.braze.triggers.managers.f_2.e();
        }
    }
}
